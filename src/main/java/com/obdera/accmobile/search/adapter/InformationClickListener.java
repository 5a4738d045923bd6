/*
 * Click handler shared by information rows: after EventTracker logs the click, the position stored
 * in the view tag picks the item, and the adapter opens it.
 */
package com.obdera.accmobile.search.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class InformationClickListener implements View.OnClickListener {
    final InformationAdapter adapter;

    InformationClickListener(InformationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The tag must be the Integer that onBindViewHolder set.
        int position = (Integer) view.getTag();
        adapter.openInformation(adapter.informations.get(position));
    }
}
