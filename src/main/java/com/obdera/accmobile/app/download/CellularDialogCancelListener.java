package com.obdera.accmobile.app.download;

import com.obdera.accmobile.course.ui.widget.CourseDialog;

/**
 * "Cancel" on the mobile-data download prompt: the dialog closes and nothing is downloaded, as
 * with {@link DismissClickListener}.
 */
class CellularDialogCancelListener extends DismissClickListener {

    CellularDialogCancelListener(DownloadManager owner, CourseDialog dialog) {
        super(owner, dialog);
    }
}
