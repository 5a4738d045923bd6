/*
 * Handles clicks on a tab icon. After recording the click it selects the helper's current page and
 * recolours the popup depending on whether the all-chapters title is active. It then toggles the
 * popup anchored to the tab layout.
 */
package com.obdera.accmobile.newplayer.video;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class TabClickListener implements View.OnClickListener {
    final CourseWareHelper helper;

    TabClickListener(CourseWareHelper courseWareHelper) {
        helper = courseWareHelper;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);

        // Does nothing while the helper lacks a pager or popup.
        if (null == helper.viewPager || null == helper.popWindow)
            return;
        helper.viewPager.setCurrentItem(helper.currentIndex);
        helper.popWindow.updateTextColors(helper.currentTabTitle.equals(helper.tabTitles[0]));
        helper.popWindow.toggleShowing(helper.tabLayout);
    }
}
