/*
 * Keeps the record screen's tab strip in step with its ViewPager. On each page selection it greys
 * every tab title and hides every indicator, then highlights the selected tab's title and
 * indicator. It also decides whether the history area is visible, and only the last tab can turn
 * it on. The scroll callbacks do nothing.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;

class RecordPageChangeListener implements ViewPager.OnPageChangeListener {
    final DoQuestionRecordActivity activity;

    RecordPageChangeListener(DoQuestionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Starts false, so selecting any tab but the last hides the history area.
        boolean expanded = false;
        // Both lists are read with the same index, so tabIndicatorViews must be at least as long
        // as tabTitleViews.
        for (int i = 0; i < this.activity.tabTitleViews.size(); i++) {
            ((TextView) this.activity.tabTitleViews.get(i)).setTextColor(this.activity.getResources().getColor(R.color.title_desc));
            ((View) this.activity.tabIndicatorViews.get(i)).setVisibility(View.GONE);
        }
        ((TextView) this.activity.tabTitleViews.get(position)).setTextColor(this.activity.getResources().getColor(R.color.highlight_blue));
        ((View) this.activity.tabIndicatorViews.get(position)).setVisibility(View.VISIBLE);
        // Only the last tab decides the flag from the subject's data
        if (position == this.activity.tabTitleViews.size() - 1) {
            expanded = this.activity.loadScoreInfo(this.activity.eduSubjectId);
        }
        // Runs on every selection, so leaving the last tab always hides history again.
        this.activity.setHistoryVisible(expanded);
    }
}
