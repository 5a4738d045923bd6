package com.obdera.accmobile.app.download;

import com.obdera.accmobile.course.ui.widget.CourseDialog;

/**
 * "Start download" on the mobile-data download prompt: the dialog closes and the settings screen
 * opens, where downloading over mobile data can be allowed, as with {@link CancelClickListener}.
 */
class CellularDialogConfirmListener extends CancelClickListener {

    CellularDialogConfirmListener(DownloadManager owner, CourseDialog dialog) {
        super(owner, dialog);
    }
}
