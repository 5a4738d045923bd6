package com.obdera.accmobile.school.ui;

import com.obdera.baseui.widget.ConfirmDialog;

/**
 * Save button of the save dialog: saves the scores (creating the paper first when needed).
 */
class EntryScoreSaveConfirmListener extends EntryScoreOkClickListener {

    EntryScoreSaveConfirmListener(EntryScoreActivity activity, ConfirmDialog dialog) {
        super(activity, dialog);
    }
}
