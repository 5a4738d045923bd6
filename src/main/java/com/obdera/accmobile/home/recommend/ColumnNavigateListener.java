/*
 * Routes a tap in the horizontal news row of NewsBannerHolder to a screen chosen by the tapped
 * InforBean's column type. It first drops positions past the list end and null entries. It then
 * records a navigation analytics event, plus an extra click record when the owner's tag is
 * "netschool_choice". Each type either starts its activity and returns at once, or builds an
 * Intent that falls through to the single startActivity at the end. An unknown or null type opens
 * the generic H5 detail page with the item's file path, title and thumbnail, and with sharing
 * enabled.
 */
package com.obdera.accmobile.home.recommend;

import android.app.Activity;
import android.content.Intent;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.WebViewPostActivity;
import com.obdera.accmobile.coursefree.activity.CourseFreeMainActivity;
import com.obdera.accmobile.ebook.ui.BookCityActivity;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.home.activities.datafree.DataFreeActivity;
import com.obdera.accmobile.home.activities.datafree.HomeCommonWebActivity;
import com.obdera.accmobile.home.activities.shake.ShakeActivity;
import com.obdera.accmobile.adapter3.ImageRowAdapter;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.jijiao.ui.ContinueEduHomeActivity;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.shopping.activities.ChooseClassWebActivity;
import com.obdera.accmobile.taxrule.activity.TaxClumeActivity;

import java.util.List;
import java.util.Map;

class ColumnNavigateListener implements ImageRowAdapter.OnRowClickListener {
    /**
     * The same list the owner bound to its adapter, so positions index the displayed items.
     */
    final List items;
    final NewsBannerHolder owner;

    ColumnNavigateListener(NewsBannerHolder owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onRowClick(int position) {
        // The size check runs before get, so a position at or beyond the end (for example 5 in a
        // five-item list) returns without touching the list.
        if (this.items == null || this.items.size() <= position || this.items.get(position) == null) {
            return;
        }
        InforBean bean = (InforBean) this.items.get(position);
        if (bean == null) {
            return;
        }
        // Recorded for every valid click before the type is examined, so taps that end at the
        // login screen are counted too.
        Map<String, String> event = EventTracker.buildEventParams("首页", "网校精选", "", "功能导航", "", "");
        event.put("按钮名称", bean.getNewsTitle());
        EventTracker.trackEvent("APP-点击-功能导航按钮", event);
        if ("netschool_choice".equals(this.owner.tag)) {
            EventTracker.trackClick("点击-首页-网校精选-推荐", "推荐名称", bean.getNewsTitle());
        }
        String columnType = bean.getColumnType();
        Intent intent;
        if (columnType != null && columnType.equals("selCourse")) {
            // On a non-standard site the choose-class web page replaces the free-course screen,
            // and nothing else is started.
            if (AppPreferences.isNonStandardSite()) {
                ChooseClassWebActivity.start(this.owner.context, "0", "", "", "");
                return;
            }
            intent = new Intent(this.owner.context, CourseFreeMainActivity.class);
            intent.putExtra("title", bean.getNewsTitle());
        } else if (columnType != null && columnType.equals("goldShop")) {
            intent = new Intent(this.owner.context, StoreActivity.class);
            this.owner.context.startActivity(intent);
            return;
        } else if (columnType != null && columnType.equals("weixinType")) {
            // Signed-out users are sent to login, and this code does not open the web page
            // afterwards.
            if (!SessionFacade.isSignedIn()) {
                LoginUtils.startLogin(this.owner.context);
                return;
            }
            intent = new Intent(this.owner.context, WebViewPostActivity.class);
            intent.putExtra("type", "first_page");
            intent.putExtra("title", bean.getNewsTitle());
        } else if (columnType != null && columnType.equals("jixujiaoyu")) {
            intent = new Intent(this.owner.context, ContinueEduHomeActivity.class);
            this.owner.context.startActivity(intent);
            ((Activity) this.owner.context).overridePendingTransition(2130771986, 2130771988);
            return;
        } else if (columnType != null && columnType.equals("bookshop")) {
            intent = new Intent(this.owner.context, BookCityActivity.class);
            this.owner.context.startActivity(intent);
            ((Activity) this.owner.context).overridePendingTransition(2130771986, 2130771988);
            return;
        } else if (columnType != null && columnType.equals("freedatum")) {
            intent = new Intent(this.owner.context, DataFreeActivity.class);
            this.owner.context.startActivity(intent);
            ((Activity) this.owner.context).overridePendingTransition(2130771986, 2130771988);
            return;
        } else if (columnType != null && columnType.equals("shake")) {
            ShakeActivity.start(this.owner.context);
            return;
        } else if (columnType != null && columnType.equals("taxclume")) {
            intent = new Intent(this.owner.context, TaxClumeActivity.class);
            intent.putExtra("from", "tab_main");
            this.owner.context.startActivity(intent);
            return;
        } else if (columnType != null && columnType.equals("jiangxuejin")) {
            // Opens the common web activity with a fixed title, the item's file path as the URL,
            // and is_visible set to true.
            intent = new Intent(this.owner.context, HomeCommonWebActivity.class);
            intent.putExtra("commwebview_title", "奖学金");
            intent.putExtra("commwebview_url", bean.getNewsFilepath());
            intent.putExtra("is_visible", true);
        } else {
            // The Intent is built from itemView's context, which is the same context the owner
            // stored from that view in its constructor.
            intent = new Intent(this.owner.itemView.getContext(), PubH5DetailAcitivty.class);
            intent.putExtra("url", bean.getNewsFilepath());
            intent.putExtra("title", bean.getNewsTitle());
            intent.putExtra("hasShare", true);
            intent.putExtra("thumbnail", bean.getThumbnail());
        }
        // Reached only by the selCourse, weixinType, jiangxuejin and default branches; every other
        // branch has already returned.
        this.owner.context.startActivity(intent);
    }
}
