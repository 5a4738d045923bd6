/*
 * Keeps the bookshelf tab headers in step with the ViewPager. On each page selection every tab
 * text is deselected and every indicator hidden, and then the pair at the selected position is
 * marked. activity.tabTexts and activity.tabIndicators are parallel lists indexed by page, so both
 * must hold an entry for every page.
 */
package com.obdera.accmobile.ebook.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

class BookShlfPageChangeListener implements ViewPager.OnPageChangeListener {
    final BookShlfActivity activity;

    BookShlfPageChangeListener(BookShlfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Clearing every tab first, rather than only the previous one, means no earlier selection
        // has to be remembered.
        for (int i = 0; i < activity.tabTexts.size(); i++) {
            ((TextView) activity.tabTexts.get(i)).setSelected(false);// 如果不写这句，选中后的View仍然保持被选中的效果
            ((View) activity.tabIndicators.get(i)).setVisibility(View.GONE);
        }
        ((TextView) activity.tabTexts.get(position)).setSelected(true);
        ((View) activity.tabIndicators.get(position)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
