/*
 * Handles taps on a news item by tracking an APP-点击-资讯 analytics event that describes the item,
 * then asking the activity to open it with the tapped TextView. When the activity has no column,
 * the event's page name falls back to 收藏的资讯.
 */
package com.obdera.accmobile.home.activities;

import android.widget.TextView;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.adapter3.InforAdapter;

import java.util.Map;

class InforProtogenesisItemClickListener implements InforAdapter.OnNewsClickListener {
    final InforProtogenesisActivity activity;

    InforProtogenesisItemClickListener(InforProtogenesisActivity inforProtogenesisActivity) {
        this.activity = inforProtogenesisActivity;
    }

    @Override // com.obdera.accmobile.adapter3.InforAdapter.OnNewsClickListener
    public void onItemClick(int position, TextView textView) {
        // An empty list ignores the tap, but the position is not range-checked, so it must come
        // from an adapter backed by this same list.
        if (this.activity.newsList.size() > 0) {
            InforBean inforBean = (InforBean) this.activity.newsList.get(position);
            Map<String, String> eventParams = EventTracker.buildEventParams(this.activity.column != null ? this.activity.column.getDisItemName() : "收藏的资讯", "", "", "", "", "");
            eventParams.put("资讯标题", inforBean.getNewsTitle());
            eventParams.put("资讯发布者", inforBean.getNewsUser());
            eventParams.put("资讯发布时间", inforBean.getNewsUptime());
            // The read count is always sent as an empty string.
            eventParams.put("阅读数", "");
            eventParams.put("资讯标签", inforBean.getFlag());
            EventTracker.trackEvent("APP-点击-资讯", eventParams);
            this.activity.openNews(inforBean, textView);
        }
    }
}
