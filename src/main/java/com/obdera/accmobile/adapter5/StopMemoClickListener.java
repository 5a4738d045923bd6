/*
 * Toggles a popup with a courseware's stop memo beside its stop icon: a tap shows a new popup, and
 * a tap while that popup is showing only dismisses it. The popup lives in this listener, and
 * CourseCwareAdapter makes a new listener on each bind.
 */
package com.obdera.accmobile.adapter5;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.view.TipPopup;

class StopMemoClickListener implements View.OnClickListener {
    final CourseCwareAdapter outer;
    final Cware cware;
    final CourseCwareAdapter.CellHolder holder;
    private TipPopup tipPopup;

    StopMemoClickListener(CourseCwareAdapter outer, Cware cware, CourseCwareAdapter.CellHolder holder) {
        this.outer = outer;
        this.cware = cware;
        this.holder = holder;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        String stopMemo = cware.getStopMemo();
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
            return;
        }
        tipPopup = new TipPopup(outer.context, stopMemo);
        tipPopup.showNear(holder.stopIcon);
    }
}
