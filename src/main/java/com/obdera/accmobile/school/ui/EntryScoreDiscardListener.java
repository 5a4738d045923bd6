package com.obdera.accmobile.school.ui;

import com.obdera.baseui.widget.ConfirmDialog;

/**
 * Don't-save button of the save dialog: leaves the screen without saving.
 */
class EntryScoreDiscardListener extends EntryScoreCancelClickListener {

    EntryScoreDiscardListener(EntryScoreActivity activity, ConfirmDialog dialog) {
        super(activity, dialog);
    }
}
