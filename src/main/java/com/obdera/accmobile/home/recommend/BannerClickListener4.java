/*
 * Handles a tap on a banner image. It first records an ad-click event for the two tracked column
 * keys. It then either opens the store page from a redirect parameter inside the ad URL, or opens
 * the URL in the H5 detail page through the holder. The holder supplies the column key, mode and
 * context, and the column supplies the URL, name, description and thumbnail.
 */
package com.obdera.accmobile.home.recommend;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.framework.log.Logger;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

class BannerClickListener4 implements View.OnClickListener {
    final BannerHolder2 holder;
    final ColunmBean column;

    BannerClickListener4(BannerHolder2 holder, ColunmBean column) {
        this.holder = holder;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Columns with any other key are opened without an event.
        if ("netschool_choice".equals(holder.columnKey)) {
            Map<String, String> map = new HashMap<>();
            map.put("所在卡片", "网校精选");
            map.put("广告位类型", column.getDisItemName());
            map.put("广告名称", column.getDescription());
            map.put("URL", column.getDisUrl());
            EventTracker.trackEventMap("点击-首页-广告", map);
        }else if("day_recomment".equals(holder.columnKey)){
            Map<String, String> map = new HashMap<>();
            map.put("所在卡片", "每日推荐");
            map.put("广告位类型", column.getDisItemName());
            map.put("广告名称", column.getDescription());
            map.put("URL", column.getDisUrl());
            EventTracker.trackEventMap("点击-首页-广告", map);
        }

        // 此类广告打开商城页面
        if (holder.mode == 49) {
            String disUrl = column.getDisUrl();
            if (!TextUtils.isEmpty(disUrl)) {
                try {
                    // indexOf returns -1 when the parameter is missing, so substring throws and
                    // the catch logs it. For example, a?dbredirect=p%2Fq keeps dbredirect=p%2Fq,
                    // the replace leaves p%2Fq, and decoding gives p/q.
                    String s = disUrl.substring(disUrl.indexOf("dbredirect="));
                    String replace = s.replace("dbredirect=", "");
                    String urlDecode = URLDecoder.decode(replace, "UTF-8");
                    StoreActivity.start(holder.context, urlDecode);
                } catch (Exception e) {
                    Logger.info("首页-大广告", "URL解析异常");
                    e.printStackTrace();
                }
            }
        } else {
            holder.openH5Detail(column.getDisUrl(),
                    column.getDisItemName(), column.getThumbnail());
        }
    }
}
