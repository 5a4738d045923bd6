/*
 * Handles a tap on a law in LawListFragment's list: it sends an analytics event carrying the
 * fragment's type and details of the law, then opens TaxDetailActivity with the LawEntity as the
 * lawEntity extra.
 */
package com.obdera.accmobile.taxrule.browse;

import android.content.Intent;

import com.obdera.accmobile.common.analytics.AnalyticsHelper;
import com.obdera.accmobile.adapter3.LawAdapter;
import com.obdera.accmobile.taxrule.activity.TaxDetailActivity;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.framework.util.StringUtils;

import java.util.Map;

class LawSelectCallbackAlt implements LawAdapter.LawItemSelectListener {
    final LawListFragment owner;

    LawSelectCallbackAlt(LawListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(LawEntity lawEntity) {
        // The fragment's type fills the second event parameter; an empty type is sent as an empty
        // string.
        Map<String, String> map = AnalyticsHelper.buildEventParams("最新法规", StringUtils.isEmpty(owner.type) ? "" : owner.type, "", "", "", "");
        map.put("法规标题", lawEntity.getTitle());
        // Issuer and number are joined by an underscore, e.g. issuer X with no number gives X_.
        map.put("法规颁布者及编号", lawEntity.getNewuser() + "_" + (StringUtils.isEmpty(lawEntity.getWenhao()) ? "" : lawEntity.getWenhao()));
        map.put("法规颁布时间", lawEntity.getUptime());
        map.put("阅读数", "");
        map.put("法规标签", "");
        map.put("法规类型", "");
        AnalyticsHelper.trackEvent("APP-点击-法规", map);
        Intent intent = new Intent(owner.getActivity(), TaxDetailActivity.class);
        intent.putExtra("lawEntity", lawEntity);
        owner.startActivity(intent);
    }
}
