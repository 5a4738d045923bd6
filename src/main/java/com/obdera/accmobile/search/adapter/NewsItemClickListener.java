/*
 * Turns a tapped news search row into an InforBean and hands it to NewsAdapter.openDetail. It then
 * logs a search-result click, which, unlike the other result types, carries the item URL.
 */
package com.obdera.accmobile.search.adapter;

import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.analytics.StatsTracker;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.search.cache.SearchKeywordHolder;
import com.obdera.accmobile.search.entity.NewsListBean;

import java.util.HashMap;
import java.util.Map;

class NewsItemClickListener implements View.OnClickListener {

    final NewsAdapter adapter;

    final NewsAdapter.NewsViewHolder holder;

    NewsItemClickListener(NewsAdapter adapter, NewsAdapter.NewsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int position = (Integer) v.getTag();
        NewsListBean bean = adapter.items.get(position);
        InforBean inforBean = new InforBean();
        inforBean.setNewsClassname(bean.getDescriptionInfo());
        inforBean.setNewsID(bean.getId());
        inforBean.setNewsFilepath(bean.getUrl());
        TextView titleView = holder.titleView;
        // The title is read from the holder's TextView, so it is the HTML-rendered, trimmed text
        // rather than the raw markup that goes into the analytics map.
        inforBean.setNewsTitle(titleView.getText().toString().trim());
        // Rewrites the date into a dash form: Y年M月D日H时 becomes Y-M-D H:00:00. The 日 becomes a
        // space only when something follows it, so Y年M月D日 becomes Y-M-D.
        inforBean.setNewsUptime(bean.getTime().replace("年", "-").replace("月", "-").replaceAll("日(?=.)", " ").replace("日", "")
                .replace("时", ":00:00"));
        inforBean.setNewsUser("示例学堂");
        inforBean.setFlag("2");
        adapter.openDetail(inforBean);
        Map<String, String> map = new HashMap<>();
        map.put("搜索词", SearchKeywordHolder.getInstance().getKeyword());
        map.put("标题", adapter.items.get(position).getTitle());
        map.put("卡片名称", adapter.keyword);
        map.put("URL", bean.getUrl());
        StatsTracker.onEvent("点击-搜索结果页-搜索结果（会搜）", map);
    }
}
