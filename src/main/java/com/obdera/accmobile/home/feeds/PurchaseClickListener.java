/*
 * Buy-button handler for StudyToolsFragment. A signed-in user triggers loadStudyTools, whose
 * StudyToolsRequest response opens the exam page or the buy dialog; anyone else is sent to the
 * login screen.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.LoginUtils;

class PurchaseClickListener implements View.OnClickListener {
    final StudyToolsFragment fragment;

    PurchaseClickListener(StudyToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (SessionFacade.isSignedIn()) {
            fragment.loadStudyTools();
        } else {
            LoginUtils.startLogin(fragment.getActivity());
        }
    }
}
