package com.obdera.accmobile.school.ui;

import com.obdera.baseui.widget.ConfirmDialog;

/**
 * Confirm button of the publish dialog: creates or saves the paper as needed, then publishes it.
 */
class EntryScorePublishConfirmListener extends EntryScoreFilterClickListener {

    EntryScorePublishConfirmListener(EntryScoreActivity activity, ConfirmDialog dialog) {
        super(activity, dialog);
    }
}
