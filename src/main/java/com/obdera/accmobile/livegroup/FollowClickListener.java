/*
 * Logs the click, then passes the fragment's current followState to toggleFollow for a signed-in
 * user. A signed-out user gets a login toast and followState is not touched.
 */
package com.obdera.accmobile.livegroup;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.util.ToastUtils;

class FollowClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;

    FollowClickListener(UserProfileFragment userProfileFragment) {
        this.fragment = userProfileFragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (SessionFacade.isSignedIn()) {
            fragment.toggleFollow(fragment.followState);
        } else {
            ToastUtils.showMessage(fragment.context, "您尚未登录，请登录");
        }
    }
}
