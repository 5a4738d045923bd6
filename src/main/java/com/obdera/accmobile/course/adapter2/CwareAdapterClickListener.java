/*
 * Click handler for one CwareAdapter2 row: records the click with the event tracker, then reads
 * the adapter's listener at click time and, if it is set, gives it the item captured at bind time.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursenew.entity.Cware;

class CwareAdapterClickListener implements View.OnClickListener {
    final CwareAdapter2 adapter;
    final Cware cware;

    CwareAdapterClickListener(CwareAdapter2 cwareAdapter2, Cware cware) {
        this.adapter = cwareAdapter2;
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
