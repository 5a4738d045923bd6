/*
 * Shows an update prompt whose content view is built in onCreate from an inflated layout, then
 * sized to three quarters of the display width and centred. Callers reach the message, version,
 * button and close views through getContentView, and hideCloseButton uses them too, so onCreate
 * must already have run.
 */
package com.obdera.startup.update;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.startup.ui.BaseDialog;
import com.obdera.startup.ui.BaseLinearLayout;

import e.e.resources.IdRes;
import e.e.resources.LayoutRes;

/**
 * <pre>
 * Title: UpdateDialog
 * Description: 自定义更新Dialog    
 * </pre>
 */

public class UpdateDialog extends BaseDialog {

    /**
     * Stays null until onCreate assigns it.
     */
    private UpdateDialogView contentView;

    public UpdateDialog(Context context) {
        super(context);
    }

    public void setDismissable(boolean dismissable) {
        // Passing false stops the back key and outside taps from cancelling the dialog.
        setCancelable(dismissable);
    }

    public void hideCloseButton() {
        contentView.closeView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = new UpdateDialogView(getContext());
        setContentView(contentView);
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide display gives
        // 1080 * 3 / 4 = 810.
        int width = (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 3) / 4;
        applyWindowParams(width, Gravity.CENTER); // 设置参数
    }

    public UpdateDialogView getContentView() {
        return contentView;
    }

    /**
     * 更新的内容
     */
    public class UpdateDialogView extends BaseLinearLayout {
        public TextView messageView;// 更新内容
        public ImageView closeView;// 关闭按钮
        public TextView buttonView;// 升级按钮
        public TextView versionView;// 升级版本号

        public UpdateDialogView(Context context) {
            super(context);
        }

        @Override
        protected void initView(Context context) {
            super.initView(context);
            View contentView = View.inflate(context, LayoutRes.update_layout, null);
            // Each lookup searches the inflated layout rather than this wrapper, since the layout
            // is only attached afterwards.
            messageView = (TextView) contentView.findViewById(IdRes.update_message);
            closeView = (ImageView) contentView.findViewById(IdRes.update_close);
            buttonView = (TextView) contentView.findViewById(IdRes.update_btn);

            versionView = (TextView) contentView.findViewById(IdRes.update_version);
            addView(contentView);
        }

    }

}
