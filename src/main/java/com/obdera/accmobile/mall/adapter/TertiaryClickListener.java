/*
 * Handles a click on a ProductAdapter product row: logs it with EventTracker and reports the
 * tagged position as (position, 1, 0).
 */
package com.obdera.accmobile.mall.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TertiaryClickListener implements View.OnClickListener{
    final ProductAdapter adapter;

    TertiaryClickListener(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int position = (int) v.getTag();
        adapter.itemClickListener.onItemClick(position, 1, 0);
    }
}
