/*
 * Click handler for the delete dialog's button labelled 取消: records the click and closes the
 * dialog, leaving the note in place.
 */
package com.obdera.accmobile.note.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.widget.CustomDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final NoteListFragment fragment;
    final CustomDialog dialog;

    DismissDialogClickListener(NoteListFragment fragment, CustomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}
