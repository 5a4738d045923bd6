/*
 * Click listener made for each bound centre item. It logs the click and forwards the view and the
 * position captured at bind time to the adapter's listener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

 class ItemClickProxy implements View.OnClickListener {
    final CenterListAdapter adapter;
    final int position;

    ItemClickProxy(CenterListAdapter centerListAdapter, int position) {
        this.adapter = centerListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(v);
        // There is no null check here, so setClickListener must be called before any item is
        // tapped.
        adapter.clickListener.OnItemClick(v,position);

    }
}
