/*
 * Handles a tap on a banner by recording the click, logging an analytics event for two card types,
 * then opening a destination chosen from the tapped bean. The analytics bean comes from the
 * constructor, while the navigation bean is read from the view's tag set by BannerAdapter.
 * Gold-shop items open StoreActivity with a tab taken from the file path. Any other item with a
 * file path opens that path in PubH5DetailAcitivty.
 */
package com.obdera.accmobile.adapter3;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final InforBean info;

    BannerClickListener(BannerAdapter ba, InforBean info) {
        this.adapter = ba;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Only the "netschool_choice" and "day_recomment" card types send the event, and the two
        // branches differ only in the card label; other card types go straight to navigation.
        if ("netschool_choice".equals(adapter.cardType)) {
            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("所在卡片", "网校精选");
            eventParams.put("广告位类型", adapter.adPosition);
            eventParams.put("广告名称", info.getNewsTitle());
            eventParams.put("URL", info.getNewsFilepath());
            EventStatistics.trackEventMap("点击-首页-广告", eventParams);
        } else if ("day_recomment".equals(adapter.cardType)) {
            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("所在卡片", "每日推荐");
            eventParams.put("广告位类型", adapter.adPosition);
            eventParams.put("广告名称", info.getNewsTitle());
            eventParams.put("URL", info.getNewsFilepath());
            EventStatistics.trackEventMap("点击-首页-广告", eventParams);
        }

        InforBean inforBean = (InforBean) v.getTag();
        // Nothing opens when the tag holds no bean or the file path is empty.
        if (inforBean == null || StringUtils.isEmpty(inforBean.getNewsFilepath())) {
            return;
        }
        String columnType = inforBean.getColumnType();
        if (!TextUtils.isEmpty(columnType) && "detail_goldShop".equals(columnType)) {
            String newsFilepath = inforBean.getNewsFilepath();
            if (!TextUtils.isEmpty(newsFilepath) && newsFilepath.contains("dbredirect=")) {
                // The tab is the text after the marker. For example, "a?dbredirect=b" splits into
                // "a?" and "b", giving tab "b". A path that ends in the marker yields one part,
                // because split drops trailing empty strings, and a path with the marker twice
                // yields three parts; in neither case does the store open.
                String[] pathParts = newsFilepath.split("dbredirect=");
                if (pathParts != null && pathParts.length == 2) {
                    String tabString = pathParts[1];
                    if (!TextUtils.isEmpty(tabString)) {
                        StoreActivity.start(adapter.context, tabString);
                    }
                }
            }
            // Gold-shop items return here whether or not the store opened, so they never fall
            // through to the web page.
            return;
        }

        Intent intent = new Intent(adapter.context, PubH5DetailAcitivty.class);
        intent.putExtra("url", inforBean.getNewsFilepath());
        intent.putExtra("hasShare", true);
        intent.putExtra("thumbnail", inforBean.getThumbnail());
        intent.putExtra("from", 1);
        adapter.context.startActivity(intent);
    }
}
