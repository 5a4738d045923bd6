/*
 * Updates the dot indicator under the function pager on each page change. The activity's
 * retryCount holds the index of the current dot. That dot shrinks to 6x6 and is disabled, the
 * newly selected dot grows to 10x10 and is enabled, and the new index is stored back.
 */
package com.obdera.accmobile.jijiao.ui;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

class SubjectPageChangeListener implements ViewPager.OnPageChangeListener {

    final SubjectActivity activity;

    SubjectPageChangeListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        //切换viewPager
        View view = activity.pageIndicator.getChildAt(activity.retryCount);
        // If no child exists at the stored index, nothing changes, retryCount included.
        if (view != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(6, 6);
            lp.leftMargin = 10;
            lp.gravity = Gravity.CENTER;
            view.setLayoutParams(lp);
            // 恢复前一个点
            view.setEnabled(false);
            // 获得当前点
            view = activity.pageIndicator.getChildAt(index);
            // The sizes are raw pixel values passed to LayoutParams, not dp.
            lp = new LinearLayout.LayoutParams(10, 10);
            lp.leftMargin = 10;
            lp.gravity = Gravity.CENTER;
            view.setLayoutParams(lp);
            // 设置当前点
            view.setEnabled(true);
            // 记录点
            activity.retryCount = index;
        }
    }
}
