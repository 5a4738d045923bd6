/*
 * Closes the results screen's popup window on tap, after passing the view to the click tracker;
 * popupWindow must already be set.
 */
package com.obdera.accmobile.search.activitys;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 功能:关闭弹出菜单监听器
 */
class SearchDetailsDismissListener implements View.OnClickListener {

    final SearchDetailsActivity activity;

    SearchDetailsDismissListener(SearchDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.popupWindow.dismiss();
    }
}
