/*
 * Handles a tap on a law in AreaLawFragment's list: it sends an analytics event describing the
 * law, then opens TaxDetailActivity with the LawEntity as the lawEntity extra.
 */
package com.obdera.accmobile.taxrule.browse;

import android.content.Intent;

import com.obdera.accmobile.common.analytics.AnalyticsHelper;
import com.obdera.accmobile.adapter3.LawAdapter;
import com.obdera.accmobile.taxrule.activity.TaxDetailActivity;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.framework.util.StringUtils;

import java.util.Map;

class LawSelectCallback implements LawAdapter.LawItemSelectListener {
    final AreaLawFragment owner;

    LawSelectCallback(AreaLawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(LawEntity lawEntity) {
        Map<String, String> map = AnalyticsHelper.buildEventParams("最新法规", "地方法规", "", "", "", "");
        map.put("法规标题", lawEntity.getTitle());
        // Issuer and document number are joined by an underscore; an empty number still keeps the
        // underscore, e.g. issuer X with no number gives X_.
        map.put("法规颁布者及编号", lawEntity.getNewuser() + "_" + (StringUtils.isEmpty(lawEntity.getWenhao()) ? "" : lawEntity.getWenhao()));
        map.put("法规颁布时间", lawEntity.getUptime());
        // Read count, tags and type are always sent as empty strings.
        map.put("阅读数", "");
        map.put("法规标签", "");
        map.put("法规类型", "");
        AnalyticsHelper.trackEvent("APP-点击-法规", map);
        Intent intent = new Intent(owner.getActivity(), TaxDetailActivity.class);
        intent.putExtra("lawEntity", lawEntity);
        owner.startActivity(intent);
    }
}
