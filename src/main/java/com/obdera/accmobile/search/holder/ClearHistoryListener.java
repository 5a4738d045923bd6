/*
 * Confirm action of the clear-history dialog. It records the click and closes the dialog. It then
 * deletes the stored history for the current organization name and asks the holder to reload.
 */
package com.obdera.accmobile.search.holder;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.search.db.SearchHistoryDao;
import com.obdera.baseui.widget.ConfirmDialog;

class ClearHistoryListener implements View.OnClickListener {
    final SearchHistoryHolder holder;
    final ConfirmDialog dialog;

    ClearHistoryListener(SearchHistoryHolder holder, ConfirmDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
        SearchHistoryDao.deleteHistory(SessionFacade.getOrgName());
        // Reloading re-queries the store, so the list shows the deletion; an empty result hides
        // the container and notifies the activity.
        holder.loadHistory();
    }
}
