/*
 * When the LiveCallback fires onReady, calls the owning activity's startReplay method. Nothing
 * else happens here.
 */
package com.obdera.accmobile.newliving.activity.replay;

import ext.core.app.base.callback.LiveCallback;

/***
 * 活动回调
 *
 */
class ReplayActivityCallback implements LiveCallback {
    final NewLiveReplayNoDocViewActivity activity;

    ReplayActivityCallback(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.startReplay();
    }
}
