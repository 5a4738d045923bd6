/*
 * Acts on the header menu built by showMenuDialog. Item 0 starts a bulk download of the center's
 * papers, any other item asks to delete the downloaded ones, and the menu is dismissed in every
 * case.
 */
package com.obdera.accmobile.newexam.ui.controller;

import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.ActionMenu;
import com.obdera.accmobile.newexam.task.NewExamPaperCenterService;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class MenuItemClickListener implements ActionMenu.OnMenuItemClickListener {
    final FullExamPaperController controller;
    final ActionMenu menu;

    MenuItemClickListener(FullExamPaperController controller, ActionMenu menu) {
        this.controller = controller;
        this.menu = menu;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        if (position == 0) {
            if (NetworkUtil.isNetworkAvailable(controller.activity)) {
                // Only one run of the download service is started at a time. When one is already
                // running, the message depends on whether it is downloading this same center.
                if (!controller.isServiceRunning(NewExamPaperCenterService.class.getName())) {
                    controller.startDownload();
                } else {
                    // Appending an empty string turns a null static center id into the text null,
                    // so this comparison cannot throw.
                    if ((NewExamPaperCenterService.centerId + "").equals(controller.centerId)) {
                        ToastUtils.showMessage(controller.activity, "正在下载，请稍候");
                    } else {
                        ToastUtils.showMessage(controller.activity, R.string.paper_downloading);
                    }
                }
            } else {
                ToastUtils.showMessage(controller.activity, R.string.network_exception);
            }
        } else {
            if (controller.centerId != null) {
                controller.showDeleteDialog();
            }
        }
        menu.dismiss();
    }
}
