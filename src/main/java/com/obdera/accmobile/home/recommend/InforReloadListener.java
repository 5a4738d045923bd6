/*
 * Retry handler for the information error view. It records the click and sends the network request
 * again through InforHolder.requestInfors, whose callback picks between the list and the cache.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class InforReloadListener implements View.OnClickListener {
    final InforHolder owner;

    InforReloadListener(InforHolder owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        ClickTracker.onClick(v);
        owner.requestInfors();
    }
}
