/*
 * Handles a tap on a law in a tax-law column. It builds a tracking map from the law's fields,
 * sends it as a law-click event, and opens TaxDetailActivity with the law as the lawEntity extra.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.adapter3.LawAdapter2;
import com.obdera.accmobile.taxrule.activity.TaxDetailActivity;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.framework.util.StringUtils;

import java.util.Map;

class TaxLawClickListener implements LawAdapter2.LawClickListener {

    final TaxColumnViewHolder holder;
    final ColunmBean column;

    TaxLawClickListener(TaxColumnViewHolder holder, ColunmBean column) {
        this.holder = holder;
        this.column = column;
    }

    @Override
    public void onLawClick(LawEntity law) {

        // The card label is fixed to the daily-recommend value, whatever tab the holder is in.
        Map<String,String> map = EventTracker.buildEventParams("首页","每日推荐", "", column.getDisItemName(), "", "");
        map.put("法规标题",law.getTitle());
        // The issuer and the number are joined with an underscore, and an empty number leaves a
        // trailing one; for example, issuer X with no number gives X_.
        map.put("法规颁布者及编号",law.getNewuser()+"_"+(StringUtils.isEmpty(law.getWenhao())?"":law.getWenhao()));
        map.put("法规颁布时间",law.getUptime());
        map.put("阅读数","");
        map.put("法规标签",law.getSort());
        map.put("法规类型",law.getName());

        EventTracker.trackEvent("APP-点击-法规", map);

        Intent intent = new Intent(holder.context, TaxDetailActivity.class);
        intent.putExtra("lawEntity", law);
        holder.context.startActivity(intent);
    }
}
