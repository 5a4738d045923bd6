/*
 * Click handler for a video tile in a HotVideoHolder. It looks up the tapped item in the list
 * captured at creation, records analytics for netschool_choice columns, and opens
 * FreePlayerActivity with the item's title, file path, intro URL, display ID, news ID and image.
 * HotVideoHolder installs a new instance on each showNews, so clicks map to the latest shown list.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.adapter3.LiveAdapter2;
import com.obdera.accmobile.newplayer.video.free.FreePlayerActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FreeVideoItemClickListener implements LiveAdapter2.LiveItemListener {
    final HotVideoHolder owner;
    final List items;

    FreeVideoItemClickListener(HotVideoHolder owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        // A position at or beyond the list size, or a null entry, makes the tap do nothing; for
        // example, with 4 items, position 4 is ignored.
        if (items != null && items.size() > position && items.get(position) != null) {
            InforBean bean = (InforBean) items.get(position);
            if ("netschool_choice".equals(owner.columnType)) {
                Map<String, String> params = new HashMap<>();
                // Slot labels are one-based: position 2 is recorded as slot 3.
                params.put("位置", "位置" + (position + 1));
                params.put("视频名称", bean.getNewsTitle());
                params.put("URL", bean.getNewsFilepath());
                EventTracker.trackEventMap("点击-首页-网校精选-热门视频",params);

                Map<String, String> eventParams = EventTracker.buildEventParams("首页", "网校精选",
                        "", owner.column.getDisItemName(), "", "");
                eventParams.put("直播名称", bean.getNewsTitle());
                eventParams.put("直播时间", bean.getNewsUptime());
                eventParams.put("主讲人", bean.getNewsUser());
                // Fields this item type does not carry are sent as empty strings.
                eventParams.put("直播状态", "");
                eventParams.put("报名人数", "");
                eventParams.put("浏览次数", "");
                eventParams.put("是否付费", "");
                eventParams.put("直播标签", "");
                EventTracker.trackEvent( "APP-点击-直播视频", eventParams);
            }

            Intent intent = new Intent(owner.context, FreePlayerActivity.class);
            intent.putExtra("title", bean.getNewsTitle());
            intent.putExtra("url", bean.getNewsFilepath()); // 视频地址
            intent.putExtra("webUrl", bean.getIntroUrl());
            intent.putExtra("from", FreePlayerActivity.defaultMode);
            intent.putExtra("disID", bean.getDisplayID());
            intent.putExtra("shareID", bean.getNewsID());
            intent.putExtra("sharePic", bean.getImgUrl());
            owner.context.startActivity(intent);
        }
    }
}
