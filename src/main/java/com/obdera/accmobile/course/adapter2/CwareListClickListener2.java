/*
 * Row click handler for CwareListAdapter. It passes the click to EventTracker, then gives the
 * Cware captured at bind time to the adapter's listener through onCware, skipping that call when
 * no listener is set.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursenew.entity.Cware;

class CwareListClickListener2 implements View.OnClickListener {
    final CwareListAdapter adapter;
    final Cware cware;

    CwareListClickListener2(CwareListAdapter adapter, Cware cware) {
        this.adapter = adapter;
        this.cware = cware;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null) {
            adapter.listener.onCware(cware);
        }
    }
}
