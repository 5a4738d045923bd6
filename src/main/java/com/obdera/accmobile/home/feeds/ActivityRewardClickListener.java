/*
 * Opens the home screen's activity gift entry. On a click it logs the tap, records a home
 * statistics event and opens the ad result's URL, but only when the host has ad data with a result
 * and is attached to an activity.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.home.entity.HbInfo;
import com.obdera.accmobile.home.utils.EventStatistics;

class ActivityRewardClickListener implements View.OnClickListener {

    final HomeFragment host;

    ActivityRewardClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // All three checks come before any cast. The ad info or its result may not be loaded yet,
        // and getActivity() returns null once the fragment is detached.
        if (host.homeAdInfo != null && host.homeAdInfo.getResult() != null
                && host.getActivity() != null) {
            String webUrl = ((HbInfo.Result) host.homeAdInfo.getResult()).getUrl();
            String webTitle = ((HbInfo.Result) host.homeAdInfo.getResult()).getTitle();
            EventStatistics.recordEvent("首页", "活动礼包");

            // A jumpType of 0 opens the in-app web page with the result's title. Any other value
            // opens the store screen from the URL alone, and the title is not used.
            if (((HbInfo.Result) host.homeAdInfo.getResult()).getJumpType() == 0) {
                PubH5DetailAcitivty.launch(host.getActivity(), webUrl, webTitle, true);
            } else {
                StoreActivity.startFromUrl(host.getActivity(), ((HbInfo.Result) host.homeAdInfo.getResult()).getUrl());
            }
        }
    }
}
