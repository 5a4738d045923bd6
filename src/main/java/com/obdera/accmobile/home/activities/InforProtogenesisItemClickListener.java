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
    public void onItemClick(int i, TextView textView) {
        // Clicks are ignored while the list is empty. The position is used directly as an index
        // into newsList.
        if (this.activity.newsList.size() > 0) {
            InforBean inforBean = (InforBean) this.activity.newsList.get(i);
            // With no column, the click is labelled "收藏的资讯". The read count is always sent empty.
            Map<String, String> buildEventParams = EventTracker.buildEventParams(this.activity.column != null ? this.activity.column.getDisItemName() : "收藏的资讯", "", "", "", "", "");
            buildEventParams.put("资讯标题", inforBean.getNewsTitle());
            buildEventParams.put("资讯发布者", inforBean.getNewsUser());
            buildEventParams.put("资讯发布时间", inforBean.getNewsUptime());
            buildEventParams.put("阅读数", "");
            buildEventParams.put("资讯标签", inforBean.getFlag());
            EventTracker.trackEvent("APP-点击-资讯", buildEventParams);
            this.activity.openNews(inforBean, textView);
        }
    }
}
