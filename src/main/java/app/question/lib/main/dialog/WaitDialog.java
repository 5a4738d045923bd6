package app.question.lib.main.dialog;

import android.content.Context;

import com.telnofen.questionlibray.ask.widget.LoadingDialog;

/**
 * Loading dialog shown while a topic is followed or unfollowed.
 */
public class WaitDialog extends LoadingDialog {

    public WaitDialog(Context context) {
        super(context);
    }
}
