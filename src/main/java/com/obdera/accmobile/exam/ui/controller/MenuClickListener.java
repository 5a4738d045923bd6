/*
 * Handles the title bar's right icon, branching on the same first-launch flag that initTitleBar
 * uses to pick that icon: with the flag set it opens the download menu, otherwise signed-in users
 * go to the shopping cart and everyone else to login.
 */
package com.obdera.accmobile.exam.ui.controller;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.ui.PaperActivity;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;

class MenuClickListener implements View.OnClickListener {

    final PaperController controller;

    MenuClickListener(PaperController paperController) {
        controller = paperController;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (SessionFacade.isFirstLaunch()) {
            controller.showDownloadMenu();
        } else {
            if (SessionFacade.isSignedIn()) {
                controller.activity.startActivity(new Intent(controller.activity, ShoppingCartActivity.class));
                PaperActivity activity = controller.activity;
            } else {
                LoginUtils.startLogin(controller.activity);
            }
        }
    }
}
