/*
 * Confirm dialog for deleting a number of items. Subclasses supply onConfirm, and either button
 * closes the dialog.
 */
package com.obdera.accmobile.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * packageName：com.obdera.accmobile.shopping.view
 * 删除确认的对话框
 */
public abstract class DeleteConfirmDialog extends Dialog implements View.OnClickListener {
    /**
     * 提示消息
     */
    private TextView messageText;
    /**
     * 确认按钮
     */
    private TextView confirmButton;
    /**
     * 取消按钮
     */
    private TextView cancelButton;

    public DeleteConfirmDialog(Context context, int count) {
        super(context);
        // Order matters: content must be set before bindViews can find the views, and bindViews
        // must run before bindListeners uses the buttons.
        setContentView(R.layout.delete_confirm_dialog);
        // Back presses and outside taps do not close it; only the two buttons do.
        setCancelable(false);
        bindViews();
        bindListeners();
        showDeleteCount(count);
    }

    /**
     * 显示删除数量
     *
     * @param count 数量
     */
    private void showDeleteCount(int count) {
        // For a count of zero or less, the message keeps whatever text the layout defines.
        if (count > 0)
            messageText.setText("您确认删除这" + count + "个商品？");

    }

    private void bindViews() {
        messageText = (TextView) findViewById(R.id.tv_clear_cart_message);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 确认按钮的回调
     */
    public abstract void onConfirm();

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.tv_confirm: //清空确认
                // No break follows, so after onConfirm the confirm case continues into the cancel
                // case and the dialog is cancelled too.
                onConfirm();
            case R.id.tv_cancel: //取消清空
                cancel();
                break;
            default:
                break;
        }
    }
}
