/*
 * Click handler for the delete dialog's button labelled 删除: records the click, closes the dialog,
 * then calls deleteNote on the fragment, which sends the request for the selected note.
 */
package com.obdera.accmobile.note.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.widget.CustomDialog;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final NoteListFragment fragment;
    final CustomDialog dialog;

    ConfirmDeleteClickListener(NoteListFragment fragment, CustomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
        fragment.deleteNote();
    }
}
