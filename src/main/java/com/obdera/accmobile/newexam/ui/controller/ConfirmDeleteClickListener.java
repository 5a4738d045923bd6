/*
 * Handles the confirm button of the delete dialog. It closes the dialog, wipes the stored papers
 * of the current center, invalidates their cache entries, and redraws the list from whatever
 * storage still holds.
 */
package com.obdera.accmobile.newexam.ui.controller;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.db.PaperListService;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.util.ToastUtils;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final FullExamPaperController controller;
    final ConfirmDialog dialog;

    ConfirmDeleteClickListener(FullExamPaperController controller, ConfirmDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.cancel();
        // Without a center id there is nothing to delete, so the tap only closes the dialog.
        if (controller.centerId != null) {
            controller.statusContainer.setVisibility(View.GONE);
            // Keys come from the stored list before deletion, so the deleted papers are invalidated.
            controller.clearPaperCache(PaperListService.queryPapers(
                    controller.centerId, SessionFacade.getOrgName()), controller.centerId);
            PaperListService.deletePapers(controller.centerId);
            // The list is re-read rather than cleared locally, so setPapers shows whatever storage
            // still returns for this center and organization. An empty result makes showPapers
            // close the screen.
            controller.papers = PaperListService.queryPapers(
                    controller.centerId, SessionFacade.getOrgName());
            controller.setPapers(controller.papers);
            ToastUtils.show(controller.activity, "删除成功", Toast.LENGTH_SHORT);
        }
    }
}
