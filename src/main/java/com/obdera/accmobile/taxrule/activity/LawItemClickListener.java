/*
 * Handles taps on a law in the search results. It builds an analytics event from the law at the
 * tapped position, carrying its title, publisher with document number, and publish time, then
 * opens the detail screen for that law.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.framework.util.StringUtils;

import java.util.Map;

class LawItemClickListener implements com.github.jdsjlzx.interfaces.OnItemClickListener {
    final SearchResultAct activity;

    LawItemClickListener(SearchResultAct act) {
        activity = act;
    }

    @Override
    public void onItemClick(View view, int pos) {
        //上一页 	搜索结果
        Map<String, String> maps = EventTracker.buildPageParams("搜索结果", "", "", "", "", "");
        // pos indexes activity.lawList directly, so the list must stay in step with the displayed
        // rows or another law is tracked and opened.
        maps.put("法规标题", activity.lawList.get(pos).getTitle());

        //法规颁布者及编号 	法规颁布者_发文字号
        maps.put("法规颁布者及编号", activity.lawList.get(pos).getNewuser() + "_" +
                (StringUtils.isEmpty(activity.lawList.get(pos).getWenhao()) ? "" : activity.lawList.get(pos).getWenhao()));
        //法规颁布时间 	-> uptime
        maps.put("法规颁布时间", activity.lawList.get(pos).getUptime());

        //阅读数 	（无）
        maps.put("阅读数", "");
        //法规标签  （无）
        maps.put("法规标签", "");

        //法规类型  （无）
        maps.put("法规类型", "");

        // Reading count, tag and type are sent as empty strings, so the event still carries those
        // keys.
        EventTracker.track("APP-点击-法规", maps);

        TaxDetailActivity.launch(activity, activity.lawList.get(pos));
    }

}
