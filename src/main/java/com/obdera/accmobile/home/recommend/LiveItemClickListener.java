/*
 * Handles a tap on a live item. When the owning holder's source is day_recomment, it first reports
 * two analytics events describing the item. In every case it then asks the holder to open the live
 * room, which applies the sign-in check.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.common.analytics.AnalyticsHelper;
import com.obdera.accmobile.adapter3.WeChatZbAdapter;
import com.obdera.accmobile.home.entity.WeChatZBEntity;
import com.obdera.accmobile.home.utils.ApiParamsBuilder;
import com.obdera.accmobile.home.utils.DateFormatUtil;
import com.obdera.framework.util.ConfigManager;

import java.util.HashMap;
import java.util.Map;

class LiveItemClickListener implements WeChatZbAdapter.OnItemClickListener {
    final WeChatLiveViewHolder owner;
    LiveItemClickListener(WeChatLiveViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(WeChatZBEntity entity, int position) {
        if ("day_recomment".equals(owner.source)) {
            Map params = new HashMap();
            // Positions are reported 1-based, so position 0 gives the label suffix 1.
            params.put("位置", "位置" + (position + 1));
            params.put("内容标题", entity.getTitle());
            Map params_url = new HashMap();
            params_url.put("roomId", entity.getRoomId());
            params_url.put("topicId", entity.getTopicId());
            // The URL is the configured interface address, then a question mark, then the room and
            // topic ids built by the params helper.
            params.put("URL", ConfigManager.getInstance().getProperty("WE_CHAT_ZB_INTERFACE") + "?" + ApiParamsBuilder.buildWxLiveParams(params_url));
            params.put("直播名师", entity.getMainSpeaker());
            params.put("直播日期与时间", DateFormatUtil.formatDateWithPattern("yyyy-MM-dd HH:mm", entity.getBeginTime()));
            AnalyticsHelper.trackEvent("点击-首页-每日推荐-网校Live", params);
            Map<String, String> map = AnalyticsHelper.buildParams("首页", "每日推荐", "", this.owner.column.getDisItemName(), "", "");
            map.put("直播名称", entity.getTitle());
            map.put("直播时间", entity.getBeginTime());
            map.put("主讲人", entity.getMainSpeaker());
            map.put("直播状态", entity.getIsOver());
            // These three fields are sent as empty strings.
            map.put("报名人数", "");
            map.put("浏览次数", "");
            map.put("是否付费", "");
            map.put("直播标签", entity.getLiveType());
            AnalyticsHelper.reportEvent("APP-点击-直播视频", map);

        }
        this.owner.openLiveRoom(entity);
    }
}
