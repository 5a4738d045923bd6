/*
 * Opens the free player for a tapped free video, passing its title, URL, brief and summary as
 * extras in default mode. When the holder belongs to the "day_recomment" module, it first tracks
 * two analytics events. The first carries the 1-based slot, title and URL. The second is built
 * from the shared parameter builder for the home-page column and carries the video's title,
 * creation time and page views.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.adapter3.InformationService;
import com.obdera.accmobile.newplayer.video.free.FreePlayerActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FreeVideoItemClickListener2 implements InformationService.OnVideoClickListener {
    final FreeVideoHolder owner;
    final List videos;

    FreeVideoItemClickListener2(FreeVideoHolder owner, List videos) {
        this.owner = owner;
        this.videos = videos;
    }

    public void onVideoClick(int position) {
        // Positions at or beyond the captured list's size are ignored; for example, position 2 on
        // a two-item list does nothing. Null entries are skipped too.
        if (videos != null && videos.size() > position) {
            if (videos.get(position) != null) {
                FreeVideo video = (FreeVideo) videos.get(position);
                //推荐版打点收集
                if ("day_recomment".equals(owner.moduleKey)) {
                    Map<String, String> mapPage = new HashMap<String, String>();
                    // The slot value is the literal prefix plus the 1-based position, so position
                    // 0 becomes "位置1".
                    mapPage.put("位置", "位置" + (position + 1));
                    mapPage.put("内容标题", video.getTitle());
                    mapPage.put("URL", video.getUrl());
                    EventTracker.trackEventMap("点击-首页-每日推荐-免费视频", mapPage);


                    // The column's display name identifies which column the click came from.
                    Map<String, String> param = EventTracker.buildEventParams("首页", "每日推荐", "",
                            owner.column.getDisItemName(), "", "");
                    param.put("直播名称", video.getTitle());
                    param.put("直播时间", video.getCreateTime());
                    // Fields with no free-video counterpart are sent as empty strings rather than
                    // left out of the map.
                    param.put("主讲人", "");
                    param.put("直播状态", "");
                    param.put("报名人数", "");
                    param.put("浏览次数", video.getPageview());
                    param.put("是否付费", "");

                    //添加直播标签
                    param.put("直播标签","");

                    EventTracker.trackEvent("APP-点击-直播视频", param);
                }

                Intent intent = new Intent(owner.context, FreePlayerActivity.class);
                intent.putExtra("title", video.getTitle());
                intent.putExtra("url", video.getUrl());
                intent.putExtra("brief", video.getBrief());
                intent.putExtra("summary", video.getSummary());
                // Both this listener and InforItemClickListener2 open the player in its default
                // mode.
                intent.putExtra("from", FreePlayerActivity.defaultMode);
                owner.context.startActivity(intent);
            }
        }
    }
}
