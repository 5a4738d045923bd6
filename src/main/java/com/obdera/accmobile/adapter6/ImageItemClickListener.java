/*
 * Click handler for IconAdapter rows that reads the position tag set at bind time and passes it to
 * the adapter's listener.
 */
package com.obdera.accmobile.adapter6;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ImageItemClickListener implements View.OnClickListener {

    final IconAdapter adapter;

    ImageItemClickListener(IconAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        int pos = (Integer) view.getTag();
        adapter.listener.onIconClick(pos);
    }
}
