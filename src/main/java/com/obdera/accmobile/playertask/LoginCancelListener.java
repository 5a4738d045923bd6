/*
 * Click handler for the login prompt's dismiss-only button, installed in the dialog's confirm
 * slot; it records the click and closes the dialog without calling back.
 */
package com.obdera.accmobile.playertask;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.widget.CustomDialog;

/**
 * 提示登录的监听类
 */
class LoginCancelListener implements View.OnClickListener {

    final AccessDialogHelper owner;
    final CustomDialog dia;

    LoginCancelListener(AccessDialogHelper accessDialogHelper, CustomDialog dia) {
        this.owner = accessDialogHelper;
        this.dia = dia;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dia.dismiss();
    }
}
