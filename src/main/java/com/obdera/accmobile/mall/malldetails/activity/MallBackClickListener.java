/*
 * Back handler for the detail page's title bar: it records the click with ClickTracker first, then
 * finishes the owning activity.
 */
package com.obdera.accmobile.mall.malldetails.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class MallBackClickListener implements View.OnClickListener {
    final MallDetailsActivity activity;

    MallBackClickListener(MallDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.finish();
    }
}
