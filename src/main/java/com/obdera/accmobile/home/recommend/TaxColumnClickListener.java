/*
 * Handles a tap on the more link of a tax-law column. For the two tracked tab names it records two
 * click events labelled from the holder's tabName. It then opens the tax law column page with from
 * set to tab_main.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.taxrule.activity.TaxClumeActivity;

class TaxColumnClickListener implements View.OnClickListener{

    final TaxColumnViewHolder holder;
    final ColunmBean column;

    TaxColumnClickListener(TaxColumnViewHolder holder, ColunmBean column){
        this.holder = holder;
        this.column = column;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Other tab names open the page with no event; the column supplies the item name used in
        // both events.
        if("day_recomment".equals(holder.tabName)){
            EventTracker.trackEventKeyValue("点击-首页-更多","每日推荐",column.getDisItemName());
            EventTracker.trackEvent("APP-点击-更多", EventTracker.buildEventParams("首页", "每日推荐", "", column.getDisItemName(), "", ""));
        }else if("netschool_choice".equals(holder.tabName)){
            EventTracker.trackEventKeyValue("点击-首页-更多","网校精选",column.getDisItemName());
            EventTracker.trackEvent("APP-点击-更多", EventTracker.buildEventParams("首页", "网校精选", "", column.getDisItemName(), "", ""));
        }
        Intent intent = new Intent(holder.context, TaxClumeActivity.class);
        // This extra is sent for every tab.
        intent.putExtra("from", "tab_main");
        holder.context.startActivity(intent);
    }
}
