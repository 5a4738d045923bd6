/*
 * Closes a confirmation dialog when its button is tapped, after reporting the click to
 * EventTracker. It keeps the SearchHistoryHolder and the ConfirmDialog passed in at construction.
 */
package com.obdera.accmobile.search.holder;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

class DialogDismissClickListener implements android.view.View.OnClickListener {
    final SearchHistoryHolder holder;
    final ConfirmDialog dialog;

    DialogDismissClickListener(SearchHistoryHolder searchhistoryholder, ConfirmDialog confirmdialog) {
        holder = searchhistoryholder;
        dialog = confirmdialog;
    }

    @Override
    public void onClick(View view) {
        // The click is recorded before the dismiss, so tracking runs while the dialog is still
        // showing.
        EventTracker.onClick(view);
        dialog.dismiss();
    }
}
