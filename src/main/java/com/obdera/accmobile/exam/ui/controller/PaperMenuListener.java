/*
 * Handles taps in the menu built by showDownloadMenu: position 0 downloads all papers of the
 * center, and any other position asks to delete them.
 */
package com.obdera.accmobile.exam.ui.controller;

import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.ActionMenu;
import com.obdera.accmobile.analytics.CourseAccessHelper;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.task.UpdateService;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class PaperMenuListener implements ActionMenu.ItemClickListener {

    final PaperController controller;
    final ActionMenu menu;

    PaperMenuListener(PaperController paperController, ActionMenu actionMenu) {
        controller = paperController;
        menu = actionMenu;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // Without the first-launch flag, the tap only runs an access check for the subject and
        // returns before menu.dismiss(), leaving the menu open.
        if (position == 0) { // 下载全部习题
            if (!SessionFacade.isFirstLaunch()){
                new CourseAccessHelper(controller.activity).checkAccess(false, controller.subject);
                return;
            }
            if (NetworkUtil.isConnected(controller.activity)) {
                // A download starts only when UpdateService is not among the running services;
                // otherwise the message depends on whether the running download's centerId is this
                // center.
                if (!controller.isServiceRunning(UpdateService.class.getName())) {
                    controller.startDownload();
                } else {
                    if (controller.center.getCenterID().equals("" + UpdateService.centerId)) {
                        ToastUtils.showMessage(controller.activity, "正在下载，请稍候");
                    } else {
                        ToastUtils.showMessage(controller.activity, R.string.update_exam_progress);
                    }
                }
            } else {
                ToastUtils.showMessage(controller.activity, R.string.network_exception_message);
            }
        } else {
            // Delete needs a center; the menu is dismissed either way.
            if (controller.center != null) {
                controller.showDeleteConfirm();
            }
        }
        menu.dismiss();
    }
}
