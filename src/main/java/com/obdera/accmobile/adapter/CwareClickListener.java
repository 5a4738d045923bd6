/*
 * Per-row click handler that records the click through AutoTrackHelper, then passes its captured
 * course to the owning adapter's listener if one is set.
 */
package com.obdera.accmobile.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.AutoTrackHelper;
import com.obdera.accmobile.coursenew.entity.Cware;

class CwareClickListener implements View.OnClickListener {
    final CwareAdapter owner;
    final Cware cware;

    CwareClickListener(CwareAdapter cwareAdapter, Cware cware) {
        this.owner = cwareAdapter;
        this.cware = cware;
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.onClick(v);

        if (owner.clickListener != null) {
            owner.clickListener.onCwareClick(cware);
        }
    }
}
