/*
 * Click handler for one CwareAdapter row: records the click with the event tracker, then reads the
 * adapter's listener at click time and, if it is set, gives it the item captured at bind time.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursenew.entity.Cware;

class CwareListClickListener implements View.OnClickListener {
    final CwareAdapter adapter;
    final Cware cware;

    CwareListClickListener(CwareAdapter cwareAdapter, Cware cware) {
        this.adapter = cwareAdapter;
        this.cware = cware;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.cware);
        }
    }
}
