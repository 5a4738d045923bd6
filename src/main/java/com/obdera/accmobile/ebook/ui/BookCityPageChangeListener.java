package com.obdera.accmobile.ebook.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

class BookCityPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * A reference back to the parent activity for field access.
     */
    final BookCityActivity activity;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param activity The parent BookCityActivity instance.
     */
    BookCityPageChangeListener(BookCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * tabTextViews and tabIndicators must match the pager pages by index, and a position outside their
     * size throws. All tabs are cleared first, then the selected one is set.
     */
    @Override
    public void onPageSelected(int position) {
        // 重置状态
        for (int i = 0; i < activity.tabTextViews.size(); i++) {
            ((TextView) activity.tabTextViews.get(i)).setSelected(false);
            ((View) activity.tabIndicators.get(i)).setVisibility(View.GONE);
        }
        // 设置当前选中状态
        ((TextView) activity.tabTextViews.get(position)).setSelected(true);
        ((View) activity.tabIndicators.get(position)).setVisibility(View.VISIBLE);
    }
}
