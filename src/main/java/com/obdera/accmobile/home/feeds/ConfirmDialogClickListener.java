/*
 * Confirm button handler for a dialog shown by LiveCourseFragment: it logs the click, closes the
 * dialog and starts the login flow from the fragment's activity.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.widget.CustomDialog;
import com.obdera.accmobile.login.LoginUtils;

class ConfirmDialogClickListener implements View.OnClickListener {
    final LiveCourseFragment fragment;
    final CustomDialog dialog;

    ConfirmDialogClickListener(LiveCourseFragment fragment, CustomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Dismissed first, so the dialog is closed before the login screen opens.
        dialog.dismiss();
        LoginUtils.startLogin(fragment.getActivity());
    }
}
