/*
 * Handles a tap on a news item in a ColumnViewHolder. It records analytics that depend on the
 * owner's module name and view type, then opens the item through the owner's openInfor. The
 * position must be within items and each entry must be an InforBean, since every branch reads it
 * by index without a check.
 */
package com.obdera.accmobile.home.recommend;

import android.widget.TextView;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.adapter3.InforAdapter;
import com.obdera.accmobile.home.entity.InforBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NewsClickReporter implements InforAdapter.OnItemClickListener {
    final List items;
    final ColumnViewHolder owner;

    NewsClickReporter(ColumnViewHolder owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(int position, TextView view) {
        Map<String, String> event;
        if ("day_recomment".equals(this.owner.moduleName)) {
            Map params = new HashMap<>();
            // View type 10 adds the column name and a date field, and type 3 adds a message-time
            // field. Any other type records only the general news event below.
            int viewType = this.owner.viewType;
            if (viewType == 10) {
                params.put("辅导名称", this.owner.column.getDisItemName());
                // Positions are reported one-based: for example, position 0 becomes the label
                // ending in 1.
                params.put("位置", "位置" + (position + 1));
                params.put("内容标题", ((InforBean) this.items.get(position)).getNewsTitle());
                params.put("URL", ((InforBean) this.items.get(position)).getNewsFilepath());
                params.put("日期", ((InforBean) this.items.get(position)).getNewsUptime());
                EventTracker.trackClickWithParams("点击-首页-每日推荐-辅导资讯", params);
            } else if (viewType == 3) {
                params.put("位置", "位置" + (position + 1));
                params.put("内容标题", ((InforBean) this.items.get(position)).getNewsTitle());
                params.put("URL", ((InforBean) this.items.get(position)).getNewsFilepath());
                params.put("消息时间", ((InforBean) this.items.get(position)).getNewsUptime());
                EventTracker.trackClickWithParams("点击-首页-每日推荐-头条阅读", params);
            }
            // Recorded for every "day_recomment" tap, whatever the view type.
            event = EventTracker.buildEventParams("首页", "每日推荐", "", this.owner.column.getDisItemName(), "", "");
            event.put("资讯标题", ((InforBean) this.items.get(position)).getNewsTitle());
            event.put("资讯发布者", ((InforBean) this.items.get(position)).getNewsUser());
            event.put("资讯发布时间", ((InforBean) this.items.get(position)).getNewsUptime());
            event.put("阅读数", "");
            event.put("资讯标签", ((InforBean) this.items.get(position)).getFlag());
            EventTracker.trackEvent("APP-点击-资讯", event);
        } else if ("netschool_choice".equals(this.owner.moduleName)) {
            event = EventTracker.buildEventParams("首页", "网校精选", "", this.owner.column.getDisItemName(), "", "");
            event.put("资讯标题", ((InforBean) this.items.get(position)).getNewsTitle());
            event.put("资讯发布者", ((InforBean) this.items.get(position)).getNewsUser());
            event.put("资讯发布时间", ((InforBean) this.items.get(position)).getNewsUptime());
            event.put("阅读数", "");
            // For this module the tag field carries the view type as text instead of the item's
            // flag.
            event.put("资讯标签", Integer.toString(this.owner.viewType));
            EventTracker.trackEvent("APP-点击-资讯", event);
        }
        // Runs for any module name, including ones that record no analytics.
        this.owner.openInfor((InforBean) this.items.get(position), view);
    }
}
