/*
 * Click handler for a FreeShopAdapter row. It reports the tapped position together with the
 * previously selected one, then makes the tapped position the new selection.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SectionClickListener implements View.OnClickListener {

    final FreeShopAdapter section;
    final int position;
    SectionClickListener(FreeShopAdapter section, int position) {
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The listener runs before the update, so it sees the old selection. For example, with 2
        // selected and row 5 tapped, it receives (5, 2), and then selectedPosition becomes 5.
        section.listener.onItemClick(position, section.selectedPosition);
        section.selectedPosition= position;
    }

}
