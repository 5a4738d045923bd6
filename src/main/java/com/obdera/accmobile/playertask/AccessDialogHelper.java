/*
 * Shows non-cancelable login and purchase prompts and routes each prompt's action button to the
 * AccessCallback given at construction. Each call builds a new CustomDialog and installs listener
 * objects that hold this helper and that dialog; they dismiss it and, for the action button, call
 * back with the stored context.
 */
package com.obdera.accmobile.playertask;

import android.content.Context;

import com.obdera.accmobile.R;
import com.obdera.accmobile.common.widget.CustomDialog;

public class AccessDialogHelper {

    Context context;
    /**
     * Called directly by the action-button listeners, so it must be non-null by the time that
     * button is pressed.
     */
    public AccessCallback callback;

    public AccessDialogHelper(Context context, AccessCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * 弹出提示登录的对话框
     */
    public void showLoginPrompt() {
        // With no context no dialog or colour resource can be built, so the prompt is silently
        // skipped.
        if (context == null) {
            return;
        }
        final CustomDialog dia = new CustomDialog(context);

        dia.show();
        dia.setMessage("您暂未登录");
        dia.setConfirmText("取消");
        dia.setConfirmTextColor(context.getResources().getColor(R.color.text_dark));
        dia.setCancelText("立即登录");
        dia.setCancelTextColor(context.getResources().getColor(R.color.accent_text));
        // The action button sits in the dialog's cancel slot, while the confirm slot, labelled as
        // cancel, only dismisses.
        dia.setCancelListener(new LoginConfirmListener(this, dia));
        dia.setConfirmListener(new LoginCancelListener(this, dia));
        dia.setCanceledOnTouchOutside(false);
    }

    /**
     * 弹出提示购买的对话框
     */
    public void showBuyPrompt(String msg) {
        if (context == null) {
            return;
        }
        final CustomDialog dia2 = new CustomDialog(context);
        dia2.show();
        dia2.setMessage(msg);
        dia2.setConfirmText("取消");
        dia2.setConfirmTextColor(context.getResources().getColor(R.color.text_dark));
        dia2.setCancelText("立即购买");
        dia2.setCancelTextColor(context.getResources().getColor(R.color.accent_text));
        dia2.setCancelListener(new BuyConfirmListener(this, dia2));
        dia2.setConfirmListener(new BuyCancelListener(this, dia2));
        dia2.setCanceledOnTouchOutside(false);
    }

    public interface AccessCallback {

        void onBuyClicked(Context context);

        void onLoginClicked(Context context);
    }


}
