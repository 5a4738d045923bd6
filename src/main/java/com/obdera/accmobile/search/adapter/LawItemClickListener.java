/*
 * Turns a tapped law search row into a LawEntity, opens TaxDetailActivity with it, and then logs a
 * search-result click. The row position comes from the view tag that LawAdapter.onBindViewHolder
 * sets, and the bean, context and card name are read from that adapter.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.analytics.StatsTracker;
import com.obdera.accmobile.search.cache.SearchKeywordHolder;
import com.obdera.accmobile.search.entity.FaguiListBean;
import com.obdera.accmobile.taxrule.activity.TaxDetailActivity;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;

import java.util.HashMap;
import java.util.Map;

class LawItemClickListener implements View.OnClickListener {
    final LawAdapter adapter;

    LawItemClickListener(LawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int position = (Integer) v.getTag();
        LawEntity lawEntity = new LawEntity();
        FaguiListBean bean = adapter.items.get(position);
        lawEntity.setId(bean.getId());
        lawEntity.setArea(bean.getArea());
        lawEntity.setBbdate(bean.getBbdate());
        lawEntity.setContent(bean.getContenct());
        lawEntity.setFilepath(bean.getFilepath());
        lawEntity.setNewuser(bean.getNewuser());
        lawEntity.setPiwen(bean.getPiwen());
        lawEntity.setSx(bean.getSx());
        lawEntity.setWenhao(bean.getWenhao());
        // The title arrives with HTML markup. Html.fromHtml followed by toString keeps only the
        // plain text, and that same plain title goes to both the entity and the analytics map.
        String title = Html.fromHtml(bean.getTitle()).toString();
        lawEntity.setTitle(title);
        lawEntity.setUptime(bean.getUptime());
        Intent intent = new Intent(adapter.context, TaxDetailActivity.class);
        // LawEntity must be Serializable or Parcelable for this putExtra overload to compile. The
        // detail screen receives it under the key lawEntity.
        intent.putExtra("lawEntity", lawEntity);
        adapter.context.startActivity(intent);
        Map<String, String> map = new HashMap<String, String>();
        map.put("搜索词", SearchKeywordHolder.getInstance().getKeyword());
        map.put("标题", title);
        map.put("卡片名称", adapter.keyword);
        map.put("URL", "");
        StatsTracker.onEvent("点击-搜索结果页-搜索结果（会搜）", map);
    }
}
