/*
 * Relays a tap from any page's grid to the pager adapter's listener unchanged, reading that
 * listener at tap time.
 */
package com.obdera.accmobile.adapter5;

import android.view.View;

class GridClickForwarder implements FuncGridAdapter.OnItemClickListener {
    final FuncPagerAdapter pager;

    GridClickForwarder(FuncPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onItemClick(View view, int position, String itemId) {
        pager.itemClickListener.onItemClick(view, position, itemId);
    }
}
