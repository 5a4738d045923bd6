/*
 * Click handler for the buy prompt's dismiss-only button: it records the click with EventTracker
 * and closes the dialog without calling the helper's callback.
 */
package com.obdera.accmobile.playertask;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.widget.CustomDialog;

class BuyCancelListener implements View.OnClickListener {

    final AccessDialogHelper owner;
    final CustomDialog dia;

    BuyCancelListener(AccessDialogHelper accessDialogHelper, CustomDialog dia) {
        this.owner = accessDialogHelper;
        this.dia = dia;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dia.dismiss();
    }
}
