/*
 * Moves the enabled dot under the header banner pager when a page is selected, and keeps the
 * owner's currentPage in step. Only onPageSelected does any work; the scroll callbacks are left
 * empty.
 */
package com.obdera.accmobile.coursefree.detail;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.framework.util.UiUtil;

class DotsPageChangeListener implements ViewPager.OnPageChangeListener {


    final HeaderItemHolder owner;

    DotsPageChangeListener(HeaderItemHolder owner) {
        this.owner = owner;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // currentPage is the page whose dot is enabled now. If no dot exists at that index, as
        // when the dots were not drawn for a single banner, nothing changes, currentPage included.
        View oldDot = owner.dotsLayout.getChildAt(owner.currentPage);
        if (oldDot != null) {
            // Both dots get fresh params with the same 15 by 3 dp size, a 10 px left margin and
            // centre gravity, so the only difference left between them is the enabled flag.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtil.dpToPx(15), UiUtil.dpToPx(3));

            params.leftMargin = 10;

            params.gravity=Gravity.CENTER;

            oldDot.setLayoutParams(params);

            oldDot.setEnabled(false);


            View newDot = owner.dotsLayout.getChildAt(position);

            LinearLayout.LayoutParams paramsNew = new LinearLayout.LayoutParams(UiUtil.dpToPx(15), UiUtil.dpToPx(3));

            paramsNew.leftMargin = 10;
            paramsNew.gravity=Gravity.CENTER;
            newDot.setLayoutParams(paramsNew);

            // Example: moving from page 0 to page 2 disables dot 0, enables dot 2 and sets
            // currentPage to 2, ready for the next change.
            newDot.setEnabled(true);

            owner.currentPage = position;

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
