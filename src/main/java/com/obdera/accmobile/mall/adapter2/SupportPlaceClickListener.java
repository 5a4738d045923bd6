/*
 * Passes a tap on a support place label to ClickTracker, then, when the adapter has a listener,
 * hands the bound position to onItemSelected; without a listener only the tracking happens.
 */
package com.obdera.accmobile.mall.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

// ===== Support places click listener =====

class SupportPlaceClickListener implements View.OnClickListener {
    final SupportPlaceAdapter adapter;
    final int position;

    SupportPlaceClickListener(SupportPlaceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (adapter.listener!=null){
            adapter.listener.onItemSelected(position);
        }
    }
}
