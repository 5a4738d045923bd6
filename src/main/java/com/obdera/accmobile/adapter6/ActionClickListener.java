/*
 * Click handler for ScheduleAdapter rows that passes the tapped view and its tagged position to
 * the adapter's onItemClickListener, but only when SessionFacade reports a bound phone and the
 * listener's type is not "3".
 */
package com.obdera.accmobile.adapter6;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;

class ActionClickListener implements View.OnClickListener {

    final ScheduleAdapter adapter;

    final String type;

    ActionClickListener(ScheduleAdapter scheduleAdapter, String type) {
        this.adapter = scheduleAdapter;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The tag must hold the row position as an Integer, or this cast fails.
        int tag = (Integer) view.getTag();
        if (!SessionFacade.isPhoneBound()) {

            return;
        }
        if ("3".equals(this.type)) {

            return;
        }
        this.adapter.onItemClickListener.onItemClick(view, tag);
    }
}
