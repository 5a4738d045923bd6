/*
 * Handles a tap on a home-page banner: it reports the click to the tracker and sends an ad-click
 * analytics event when the owning holder's tag names one of two cards, then navigates. For holders
 * of type 48 it pulls a store address out of the banner URL and opens StoreActivity. For every
 * other type it hands the URL, item name and thumbnail to BannerViewHolder.openLink.
 */
package com.obdera.accmobile.home.recommend;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.common.analytics.AnalyticsHelper;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.framework.log.Logger;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

class BannerClickListener2 implements View.OnClickListener {
    final BannerViewHolder owner;
    final ColunmBean column;

    BannerClickListener2(BannerViewHolder bannerViewHolder, ColunmBean colunmBean) {
        this.owner = bannerViewHolder;
        this.column = colunmBean;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Map<String, String> map;
        // Both branches send the same event with the same item fields and differ only in the card
        // value; a tag that matches neither branch sends no analytics event.
        if ("netschool_choice".equals(this.owner.tag)) {
            map = new HashMap<>();
            map.put("所在卡片", "网校精选");
            map.put("广告位类型", this.column.getDisItemName());
            map.put("广告名称", this.column.getDescription());
            map.put("URL", this.column.getDisUrl());
            AnalyticsHelper.trackEvent("点击-首页-广告", map);
        } else if ("day_recomment".equals(this.owner.tag)) {
            map = new HashMap<>();
            map.put("所在卡片", "每日推荐");
            map.put("广告位类型", this.column.getDisItemName());
            map.put("广告名称", this.column.getDescription());
            map.put("URL", this.column.getDisUrl());
            AnalyticsHelper.trackEvent("点击-首页-广告", map);
        }
        if (this.owner.type == 48) {
            String disUrl = this.column.getDisUrl();
            if (!TextUtils.isEmpty(disUrl)) {
                // The text from the first "dbredirect=" onward has every copy of the marker
                // removed and is then URL-decoded as UTF-8. If the marker is absent, indexOf
                // returns -1 and substring throws; the catch only logs, so nothing opens.
                try {
                    // the store address follows the "dbredirect=" marker
                    String disUrl1 = URLDecoder.decode(disUrl.substring(disUrl.indexOf("dbredirect=")).replace("dbredirect=", ""),"UTF-8");
                    StoreActivity.start(this.owner.context,disUrl1);
                } catch (Exception e) {
                    Logger.info("首页-小广告", "URL解析异常");
                    e.printStackTrace();
                }
            }

        } else {
            this.owner.openLink(this.column.getDisUrl(), this.column.getDisItemName(), this.column.getThumbnail());
        }
    }
}
