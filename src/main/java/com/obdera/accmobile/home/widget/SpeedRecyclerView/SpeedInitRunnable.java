/*
 * Runs after the bound RecyclerView has been laid out. It reads the view width into the shared
 * SpeedScaleHelper, derives the item and page width, scrolls to the stored position and applies
 * the first scales.
 */
package com.obdera.accmobile.home.widget.SpeedRecyclerView;

import com.obdera.framework.util.AppInfoUtils;

/**
 * 初始化item宽度并滚动到当前位置
 */

class SpeedInitRunnable implements Runnable {
    final SpeedScaleHelper helper;

    SpeedInitRunnable(SpeedScaleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.viewWidth = helper.recyclerView.getWidth();

        //获取布局宽度
        helper.itemWidth = helper.viewWidth - AppInfoUtils.dip2px(helper.context, (helper.padding+helper.margin) * 2);
        // For example, if dip2px yields 160 for the 80 passed in, a width of 1080 gives 920 for
        // both the item width and the page width.
        helper.pageWidth = helper.itemWidth;

        helper.recyclerView.smoothScrollToPosition(helper.position);
        helper.updateScales();
    }
}
