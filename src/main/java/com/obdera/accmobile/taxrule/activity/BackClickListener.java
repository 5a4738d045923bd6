/*
 * Back-button handler for the search-result screen. It records a back-click event tagged with the
 * result page name, then closes the activity.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.analytics.EventTracker;

import java.util.Map;

class BackClickListener implements View.OnClickListener {
    final SearchResultAct activity;

    BackClickListener(SearchResultAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        com.obdera.accmobile.app.allcatch.track.ClickTracker.onClick(view);
        // The page name is the only non-empty argument; the other five page parameters are sent
        // blank.
        Map<String, String> maps = EventTracker.buildPageParams("搜索结果", "", "", "", "", "");
        EventTracker.track("APP-点击-返回", maps);
        activity.finish();
    }

}
