/*
 * Click handler that records the click and reports a back event to statistics, labelled by where
 * the screen was opened from, then finishes the search activity.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.core.analytics.StatisticsHelper;

class SearchMainBackListener
  implements View.OnClickListener
{
  final SearchMainActivity searchMainActivity;

  SearchMainBackListener(SearchMainActivity searchMainActivity)
  {
    this.searchMainActivity = searchMainActivity;
  }

  public void onClick(View v)
  {
    EventTracker.onClick(v);
    // A fromSource of 0 labels the event 最新法规, and any other value labels it 财税法规搜索.
    StatisticsHelper.reportEvent("APP-点击-返回", StatisticsHelper.buildParams(new StringBuilder(String.valueOf(this.searchMainActivity.fromSource == 0 ? "最新法规" : "财税法规搜索")).toString(), "", "", "", "", ""));
    this.searchMainActivity.finish();
  }
}
