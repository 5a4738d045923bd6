/*
 * Handles the cancel tap on the search results screen. It reports the click, hides the keyboard
 * and opens SearchWordsActivity, then records a named analytics event.
 */
package com.obdera.accmobile.search.activitys;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 功能:取消搜索监听器
 */
class SearchDetailsCancelListener implements View.OnClickListener {

    /**
     * The owning results screen, used for keyboard control and as the Context of the new Intent.
     */
    final SearchDetailsActivity activity;

    SearchDetailsCancelListener(SearchDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.hideKeyboard();
        Intent intent = new Intent(activity, SearchWordsActivity.class);
        activity.startActivity(intent);
        // The analytics event is sent after the new screen has been started, through a different
        // EventTracker class from the one used above.
        com.obdera.accmobile.analytics.EventTracker.trackEvent("点击-搜索结果页-取消（会搜）");
    }
}
