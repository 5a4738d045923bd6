package com.obdera.accmobile.school.ui;

import com.obdera.baseui.widget.ConfirmDialog;

/**
 * Cancel button of the publish dialog: closes the dialog.
 */
class EntryScorePublishCancelListener extends EntryScoreDismissClickListener {

    EntryScorePublishCancelListener(EntryScoreActivity activity, ConfirmDialog dialog) {
        super(activity, dialog);
    }
}
