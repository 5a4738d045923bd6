/*
 * Retry handler for the free-video error view. It records the click and sends the network request
 * again through FreeVideoHolder.requestVideos, whose callback chooses between showing the list and
 * the local fallback.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class FreeVideoReloadListener implements View.OnClickListener {
    final FreeVideoHolder owner;

    FreeVideoReloadListener(FreeVideoHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        owner.requestVideos();
    }
}
