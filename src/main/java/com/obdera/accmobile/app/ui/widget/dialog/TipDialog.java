package com.obdera.accmobile.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdera.webcast.R;

/**
 * Plain Android Dialog that shows the dialog_normal layout, with its tv_single text as the
 * tappable message. Neither back nor an outside touch cancels it, and the window background is
 * transparent. A width of three quarters of the display is written into the window attributes.
 * setTipClickListener both wires the click through ClickTrackingListener and shows the dialog.
 */
public class TipDialog extends Dialog {

    private TextView messageView;

    public TipDialog(Context context) {
        super(context);
        initialize(context);
    }

    private void inflateView(Context context) {
        View view = View.inflate(context, R.layout.dialog_normal, null);
        messageView = (TextView) view.findViewById(R.id.tv_single);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = this.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Integer math: a display 1080 pixels wide gives 1080 * 3 / 4 = 810.
        params.width = metrics.widthPixels * 3 / 4;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
    }

    private void initialize(Context context) {
        inflateView(context);
    }

    public void setTipClickListener(View.OnClickListener listener) {
        try {
            if (messageView != null) {
                messageView.setOnClickListener(new ClickTrackingListener(this, listener));
            }
            // Setting the listener also displays the dialog, and any exception thrown while doing
            // so is printed and dropped.
            this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
