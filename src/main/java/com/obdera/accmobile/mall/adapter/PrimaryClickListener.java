/*
 * Handles a click on a whole ProductAdapter book row: logs it with EventTracker, then reports the
 * tagged position as (position, 0, 0).
 */
package com.obdera.accmobile.mall.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PrimaryClickListener implements View.OnClickListener{
    final ProductAdapter adapter;

    PrimaryClickListener(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int position = (int) v.getTag();
        adapter.itemClickListener.onItemClick(position, 0, 0);
    }
}
