/*
 * A background thread that records the current search in history, unless the area was changed in
 * the picker, and then stores the activity's area name and id in app preferences.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.app.common.AppPreferences;

class SearchHistoryThread2 extends Thread {
  final SearchResultAct activity;

  SearchHistoryThread2(SearchResultAct activity) {
    this.activity = activity;
  }

  @Override public void run() {
    if (!activity.areaChanged) {
      activity.saveSearchHistory();
    }
    AppPreferences.getInstance().setSearchLocationName(activity.area.getName());
    AppPreferences.getInstance().setSearchLocationNameId("" + activity.area.getAreaid());
  }
}
