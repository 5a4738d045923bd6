/*
 * A progress dialog inflated from a layout resource that holds an icon, a message text and a
 * content row. The constructor inflates the layout and looks up the views at once, so the fluent
 * setters can be chained right after construction, and each setter returns the same dialog.
 * Whenever window focus changes, the icon is handed to AnimationHelper.
 */
package com.obdera.accmobile.login.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.client.android.R;
import com.obdera.accmobile.login.AnimationHelper;

public class LoadingDialog extends Dialog {

    private Context context;

    private ImageView iconView;
    private TextView messageView;
    private LinearLayout contentLayout;

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.view_login_progress_dialog);
        // Centers the window by setting gravity directly on the current attributes object, before
        // the dialog is shown.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        iconView = (ImageView) findViewById(R.id.icon_img);
        messageView = (TextView) findViewById(R.id.msg_txt);
        contentLayout = (LinearLayout) findViewById(R.id.content);
    }

    public LoadingDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    /**
     * withMessage and withText are plain aliases for setMessage.
     */
    public LoadingDialog withMessage(String message) {
        return setMessage(message);
    }

    public LoadingDialog withText(String text) {
        return setMessage(text);
    }

    public LoadingDialog withCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * Only true changes anything: it turns the content row horizontal and vertically centers the
     * icon. False leaves the orientation from the inflated layout.
     */
    public LoadingDialog setHorizontal(boolean isHorizontal) {
        if (isHorizontal) {
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            iconView.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * hasFocus is not checked, so the animation call runs on focus loss as well as on focus gain.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AnimationHelper.showWithAnimation(context, iconView);
    }
}
