/*
 * Search entry click on HomeFragment. It records the click, starts SearchWordsActivity from the
 * fragment's activity, and then logs a navigation-button statistic with fixed labels.
 */
package com.obdera.accmobile.home.feeds;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.search.activitys.SearchWordsActivity;

class SearchClickListener implements View.OnClickListener {
    final HomeFragment owner;

    SearchClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Intent intent = new Intent(owner.getActivity(), SearchWordsActivity.class);
        owner.startActivity(intent);
        EventStatistics.trackNavButtonClick("首页", "进入-搜索页（会搜）");
    }
}
