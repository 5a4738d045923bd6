/*
 * Click handler for the login prompt's action button, which AccessDialogHelper installs in the
 * dialog's cancel slot.
 */
package com.obdera.accmobile.playertask;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.widget.CustomDialog;

/**
 * 提示登录的监听类
 */
class LoginConfirmListener implements View.OnClickListener {

    final AccessDialogHelper owner;
    final CustomDialog dia;

    LoginConfirmListener(AccessDialogHelper accessDialogHelper, CustomDialog dia) {
        this.owner = accessDialogHelper;
        this.dia = dia;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dia.dismiss();
        // Hands the helper's stored context to the callback after the dialog is closed; a null
        // callback would throw here.
        owner.callback.onLoginClicked(owner.context);
    }
}
