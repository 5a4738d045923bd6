/*
 * Handles a tap on a market entry: it records the click, then opens the entry through CourseRouter
 * using its read type, tag, URL, icon, product, course and mini-program fields.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.MarketBean;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.product.router.CourseRouter;

class MarketItemClickListener2 implements View.OnClickListener {
    final MarketAdapter adapter;
    final MarketBean.MarketItemInfo item;

    MarketItemClickListener2(MarketAdapter adapter, MarketBean.MarketItemInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Both the navigation and the statistics call are skipped until the adapter has a context,
        // that is, until it has created a holder.
        if (adapter.context != null && item != null) {
            CourseRouter.open(adapter.context, item.getReadType(), item.getTagDes(), item.getUrl(), item.getIconUrl(), item.getProductID(), item.getCourseID(), item.getWxMiniId(), item.getWxMiniPath());
            // The statistic records the entry's menu name, so it counts which entry was tapped
            // rather than its position.
            EventStatistics.trackNavButtonClickWithIndex("首页", "首页", item.getMenuName(), "");
        }
    }
}
