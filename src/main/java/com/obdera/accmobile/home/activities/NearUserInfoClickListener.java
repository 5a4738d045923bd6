/*
 * Handles taps on the action views of NearUserInfoActivity. After tracking the click it requires a
 * signed-in session and a usable network, and shows a toast and stops if either is missing. It
 * then maps the view id to action 1, 2 or 3 and sends it through requestAction.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class NearUserInfoClickListener implements View.OnClickListener {
    final NearUserInfoActivity nearUserInfoActivity;

    NearUserInfoClickListener(NearUserInfoActivity activity) {
        nearUserInfoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(v);

        if (!SessionFacade.isSignedIn()) {
            ToastUtils.showToast(nearUserInfoActivity, R.string.near_user_please_login);
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(nearUserInfoActivity.getApplicationContext())) {
            ToastUtils.showToast(nearUserInfoActivity, R.string.network_unavailable);
            return;
        }
        // The initialized flag makes this a one-shot. Once any click passes the session and
        // network checks the flag is set, even for a view id that matches no case, and every later
        // click does nothing.
        if (nearUserInfoActivity.initialized) {
            return;
        }

        switch (v.getId()) {
            case R.id.near_user_action_one:
                nearUserInfoActivity.requestAction(1);
                break;
            case R.id.near_user_action_two:
                nearUserInfoActivity.requestAction(2);
                break;
            case R.id.near_user_action_three:
                nearUserInfoActivity.requestAction(3);
                break;
        }
        nearUserInfoActivity.initialized = true;

    }
}
