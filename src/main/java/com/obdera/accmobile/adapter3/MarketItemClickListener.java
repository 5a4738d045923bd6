/*
 * Opens a market menu item when its grid cell is tapped: type 1001 starts
 * MarketAllFunctionsActivity, and any other type goes to CourseRouter.open with the item's routing
 * fields. After either branch, the menu name is reported to EventStatistics. Nothing happens
 * without an item or without the adapter's context.
 */
package com.obdera.accmobile.adapter3;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.activities.MarketAllFunctionsActivity;
import com.obdera.accmobile.home.entity.MarketBean;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.product.router.CourseRouter;

class MarketItemClickListener implements View.OnClickListener {

    final MarketGridAdapter adapter;
    final MarketBean.MarketItemInfo item;

    MarketItemClickListener( MarketGridAdapter adapter, MarketBean.MarketItemInfo info) {
        this.adapter = adapter;
        this.item = info;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (item != null ) {
            if (adapter.context != null) {
                //更多
                if (item.getType().equals("1001")) {
                    Intent intent=new Intent(adapter.context, MarketAllFunctionsActivity.class);
                    adapter. context.startActivity(intent);
                } else {

                    // Passes the read type, tag, URL, icon, product and course ids, and
                    // mini-program id and path exactly as the item holds them.
                    CourseRouter.open(adapter.context, item.getReadType(), item.getTagDes(), item.getUrl(),item.getIconUrl(),
                            item.getProductID(),item.getCourseID(),
                            item.getWxMiniId(),item.getWxMiniPath());
                }

                EventStatistics.report("首页","首页", item.getMenuName(),"");
            }
        }
    }
}
