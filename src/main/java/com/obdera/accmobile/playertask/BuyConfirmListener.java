/*
 * Click handler for the buy prompt's action button, which AccessDialogHelper installs in the
 * dialog's cancel slot.
 */
package com.obdera.accmobile.playertask;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.widget.CustomDialog;

/**
 * 提示购买的监听类
 */
class BuyConfirmListener implements View.OnClickListener {

    final AccessDialogHelper owner;
    final CustomDialog dia;

    BuyConfirmListener(AccessDialogHelper accessDialogHelper, CustomDialog dia) {
        this.owner = accessDialogHelper;
        this.dia = dia;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dia.dismiss();
        // Runs after the dialog is dismissed and passes the helper's stored context; a null
        // callback would throw here.
        owner.callback.onBuyClicked(owner.context);
    }
}
