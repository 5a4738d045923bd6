/*
 * Reports a tap to EventTracker, then asks the owning SearchHistoryHolder to show its clear
 * dialog; no history is removed here, only the dialog is opened.
 */
package com.obdera.accmobile.search.holder;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class HistoryClearClickListener implements android.view.View.OnClickListener {
    final SearchHistoryHolder holder;

    HistoryClearClickListener(SearchHistoryHolder searchhistoryholder) {
        holder = searchhistoryholder;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        holder.showClearDialog();
    }
}
