/*
 * Routes taps on the header's right icon by user role. Teachers get the download and delete menu;
 * others go to the shopping cart when signed in and to the login flow otherwise, the same role
 * split setupHeader uses to pick the icon.
 */
package com.obdera.accmobile.newexam.ui.controller;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;

class HeaderRightClickListener implements View.OnClickListener {
    final FullExamPaperController controller;

    HeaderRightClickListener(FullExamPaperController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (SessionFacade.isTeacherUser()) {
            controller.showMenuDialog();
        } else {
            // A null activity leaves nothing to start from, so the tap is ignored.
            if (controller.activity != null) {
                if (SessionFacade.isSignedIn()) {
                    controller.activity.startActivity(new Intent(controller.activity,
                            ShoppingCartActivity.class));
                } else {
                    LoginUtils.startLogin(controller.activity);
                }
            }
        }
    }
}
