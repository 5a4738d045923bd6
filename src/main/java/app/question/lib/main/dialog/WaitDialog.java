package app.question.lib.main.dialog;

import android.content.Context;

import com.telnofen.questionlibray.ask.widget.LoadingDialog;

/**
 * Loading dialog shown while a request runs, with calls that are safe to repeat.
 */
public class WaitDialog extends LoadingDialog {

    public WaitDialog(Context context) {
        super(context);
    }

    /**
     * Shows the dialog unless it is already showing.
     */
    public void showLoading() {
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Dismisses the dialog if it is showing.
     */
    public void hideLoading() {
        if (isShowing()) {
            dismiss();
        }
    }
}
