/*
 * Records the tap, then opens the order popup below the title bar's right button, shifted 10
 * pixels left and 10 down. The popup is made focusable and can be closed by touching outside it.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ClassesListPopupListener implements View.OnClickListener {
    final ClassesListActivity activity;

    ClassesListPopupListener(ClassesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.activity.orderPopup.setFocusable(true);
        this.activity.orderPopup.showAsDropDown(this.activity.titleBar.getRight_button(), -10, 10);
        this.activity.orderPopup.setOutsideTouchable(true);
    }
}
