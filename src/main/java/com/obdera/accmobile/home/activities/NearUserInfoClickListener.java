package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * Checks run in order: signed in, network, then initialized. Each failing check stops the tap,
 * with a toast for the first two.
 */
class NearUserInfoClickListener implements View.OnClickListener {
    final NearUserInfoActivity nearUserInfoActivity;

    NearUserInfoClickListener(NearUserInfoActivity activity) {
        nearUserInfoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(v);

        if (!SessionFacade.isSignedIn()) {
            ToastUtils.showToast(nearUserInfoActivity, 2131690138);
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(nearUserInfoActivity.getApplicationContext())) {
            ToastUtils.showToast(nearUserInfoActivity, 2131690134);
            return;
        }
        // Only the first tap that passes the checks acts. Later taps return here.
        if (nearUserInfoActivity.initialized) {
            return;
        }

        switch (v.getId()) {
            case 2131296604:
                nearUserInfoActivity.requestAction(1);
                break;
            case 2131296598:
                nearUserInfoActivity.requestAction(2);
                break;
            case 2131296594:
                nearUserInfoActivity.requestAction(3);
                break;
        }
        // Set even for an id the switch does not handle, so that tap also blocks later taps.
        nearUserInfoActivity.initialized = true;

    }
}
