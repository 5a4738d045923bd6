/*
 * Handles a click on the action button of a ProductAdapter book row: logs it with EventTracker and
 * reports the tagged position as (position, 0, 1).
 */
package com.obdera.accmobile.mall.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SecondaryClickListener implements View.OnClickListener{
    final ProductAdapter adapter;

    SecondaryClickListener(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int position = (int) v.getTag();
        adapter.itemClickListener.onItemClick(position, 0, 1);
    }
}
