/*
 * Confirm handler of the dialog built by PaperController.showDeleteConfirm: it closes the dialog,
 * then clears cache flags, deletes and reloads the current center's papers.
 */
package com.obdera.accmobile.exam.ui.controller;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.accmobile.exam.db.PaperDao;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.util.ToastUtils;

class DeleteConfirmListener implements View.OnClickListener {

    final PaperController controller;
    final ConfirmDialog dialog;

    DeleteConfirmListener(PaperController paperController, ConfirmDialog confirmDialog) {
        controller = paperController;
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The dialog is cancelled before the center check, so a tap always closes it, even when
        // there is no center.
        dialog.cancel();
        if (controller.center != null) {
            controller.statusBar.setVisibility(View.GONE);
            // Cache keys are built from the stored list before the delete, so the deleted papers
            // are invalidated, and the centerID is passed as the userID argument.
            controller.clearPaperCache(ContestRecords.getPapers(controller.center.getCenterID(),
                    SessionFacade.getOrgName()), controller.center.getCenterID());
            // After the delete, the list is read again from ContestRecords and redrawn through
            // updatePapers, which finishes the activity if the reloaded list is empty.
            PaperDao.deleteByCenter(controller.center.getCenterID());
            controller.papers = ContestRecords.getPapers(controller.center.getCenterID(), SessionFacade.getOrgName());
            controller.updatePapers(controller.papers);
            ToastUtils.show(controller.activity, "删除成功", Toast.LENGTH_SHORT);
        }
    }
}
