/*
 * Passes a tap on a related product label to ClickTracker, then, when the adapter has a listener,
 * hands the bound position to onItemSelected; without a listener only the tracking happens.
 */
package com.obdera.accmobile.mall.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

// ===== Option lines click listener =====

class RelationSelectClickListener implements View.OnClickListener {
    final RelationAdapter adapter;
    final int position;

    RelationSelectClickListener(RelationAdapter adapter, int position) {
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
