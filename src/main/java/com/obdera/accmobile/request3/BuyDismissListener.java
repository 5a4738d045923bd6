/*
 * Handles the cancel button of a buy dialog by recording the click and closing the dialog, with no
 * navigation.
 */
package com.obdera.accmobile.request3;

import android.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BuyDismissListener implements View.OnClickListener{
    final AlertDialog dialog;
    final FunctionClickHelper functionClickHelper;

    BuyDismissListener(FunctionClickHelper functionClickHelper, AlertDialog dialog) {
        this.functionClickHelper = functionClickHelper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 轨迹打点
        EventTracker.onClick(v);
        // Any exception from dismiss is printed and swallowed, so the tap never propagates it.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
