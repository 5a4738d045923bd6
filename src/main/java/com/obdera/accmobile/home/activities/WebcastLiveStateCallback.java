/*
 * Receives the live state for the webcast detail screen. Both paths end in refreshPlayState; the
 * error path first shows the message as a toast.
 */
package com.obdera.accmobile.home.activities;

import android.text.TextUtils;

import com.obdera.accmobile.home.entity.LiveState;
import com.obdera.accmobile.live.request.LiveStateRequest;
import com.obdera.framework.util.ToastUtils;

import org.simple.eventbus.EventBus;

class WebcastLiveStateCallback implements LiveStateRequest.LiveStateListener {

    final WebcastDetailActivity activity;

    WebcastLiveStateCallback(WebcastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        ToastUtils.showText(activity.context, message);
        activity.refreshPlayState();
    }

    @Override
    public void onLiveState(LiveState liveState) {
        activity.liveState = liveState;
        // Only a non-empty flag is parsed into the webcast's play flag and posted on EventBus with
        // tag refrse_zbplay. A non-numeric flag throws NumberFormatException out of this callback.
        if (!TextUtils.isEmpty(activity.liveState.getPlagFlag())) {
            int flag = Integer.parseInt(activity.liveState.getPlagFlag());
            activity.webCast.setPlayFlag(flag);
            EventBus.getDefault().post(activity.webCast, "refrse_zbplay");
        }
        activity.refreshPlayState();
    }
}
