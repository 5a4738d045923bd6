/*
 * Handles the "my live" navigation button on LiveCourseFragment. It records a click event, then
 * needs a network connection and a signed-in session before it records the page and opens
 * MyLiveClassActivity.
 */
package com.obdera.accmobile.home.feeds;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.activities.MyLiveClassActivity;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.Map;

class LiveClassClickListener implements View.OnClickListener {
    final LiveCourseFragment fragment;

    LiveClassClickListener(LiveCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        ClickTracker.onClick(v);
        // The click event is recorded before the checks, so it is counted even when the click ends
        // with the offline toast or the login dialog.
        Map<String, String> props = EventTracker.createEventProps("直播", "", "", ""
                , "", "");
        props.put("按钮名称", "我的直播");
        EventTracker.trackEvent("APP-点击-功能导航按钮", props);
        if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity(), "请连接网络");
            return;
        }
        if (!SessionFacade.isSignedIn()) {
            fragment.showLoginDialog();
            return;
        }
        // Unlike the click event, the page event is recorded only when both checks pass.
        EventTracker.trackPage("点击-直播-我的直播");
        Intent intent = new Intent(fragment.getActivity(), MyLiveClassActivity.class);
        fragment.startActivity(intent);
    }
}
