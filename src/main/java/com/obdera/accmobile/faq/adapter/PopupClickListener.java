/*
 * When a row's button is clicked, opens the adapter's chapter popup under that row's input, keyed
 * by the row's store column.
 */
package com.obdera.accmobile.faq.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PopupClickListener implements View.OnClickListener {

    final ChapterAdapter adapter;
    final ChapterAdapter.ItemHolder holder;
    final int position;

    PopupClickListener(ChapterAdapter adapter, ChapterAdapter.ItemHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The key comes from the position captured at bind time, so it matches the row this button
        // was bound to.
        adapter.showChapterPopup(holder.input, adapter.infos.get(position).getDbStoreColumn());
    }
}
