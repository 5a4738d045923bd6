/*
 * Retry handler for the HotVideoHolder error view: it records the click and reloads hot videos
 * from the network.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class RefreshClickListener2 implements View.OnClickListener {
    final HotVideoHolder owner;

    RefreshClickListener2(HotVideoHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        owner.loadHotVideos();
    }
}
