/*
 * Handles a tap on a product row: logs it with EventTracker, reads the position ProductListAdapter
 * stored in the view's tag, and reports it to that adapter's listener with 1, 0.
 */
package com.obdera.accmobile.mall.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 商城课程点击
 * 
 */
class ProductItemClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;

    ProductItemClickListener(ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int position = (int) v.getTag();
        adapter.listener.onItemAction(position, 1, 0);
    }
}
