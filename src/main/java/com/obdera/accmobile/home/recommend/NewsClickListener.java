/*
 * Opens the screen for a tapped item in a NewsRowHolder's news list, chosen by the item's column
 * type. The listener keeps the list it was built with, and a tap's position is looked up in that
 * list. Out-of-range positions and null items are ignored. On "netschool_choice" pages the tap is
 * recorded with EventTracker before navigation. Types that start their own screen return early.
 * "selCourse" on a standard site, "weixinType" when signed in, and every other type fall through
 * to the shared startActivity at the end.
 */
package com.obdera.accmobile.home.recommend;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.WebViewPostActivity;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursefree.activity.CourseFreeMainActivity;
import com.obdera.accmobile.ebook.ui.BookCityActivity;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.adapter3.NewsAdapter;
import com.obdera.accmobile.jijiao.ui.ContinueEduHomeActivity;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.shopping.activities.ChooseClassWebActivity;

import java.util.List;
import java.util.Map;

class NewsClickListener implements NewsAdapter.NewsItemListener {
    final NewsRowHolder holder;
    final List infos;

    NewsClickListener(NewsRowHolder holder, List infos) {
        this.holder = holder;
        this.infos = infos;
    }

    @Override
    public void onItemClick(int position) {
        // The position is checked against infos, the list this listener was created with. A list
        // shown later reaches taps only if a new listener replaces this one.
        if (infos != null && infos.size() > position && infos.get(position) != null) {
            InforBean inforBean = (InforBean) infos.get(position);
            if ("netschool_choice".equals(holder.pageType)) {
                EventTracker.trackClick("点击-首页-网校精选-推荐", "推荐名称",
                        inforBean.getNewsTitle());
                Map<String, String> properties = EventTracker.buildProperties("首页", "网校精选", "",
                        "功能导航", "", "");
                properties.put("按钮名称", inforBean.getNewsTitle());
                EventTracker.trackEvent("APP-点击-功能导航按钮", properties);
            }
            Intent intent;
            if (inforBean.getColumnType() != null && inforBean.getColumnType().equals("selCourse")) {
                // On a non-standard site, "selCourse" opens ChooseClassWebActivity instead and
                // skips the shared start at the end.
                if (AppPreferences.isNonStandardSite()) {
                    ChooseClassWebActivity.start(holder.context, "0", "", "", "");
                    return;
                } else {
                    intent = new Intent(holder.context, CourseFreeMainActivity.class);
                    intent.putExtra("title", inforBean.getNewsTitle());
                }
            } else if (inforBean.getColumnType() != null && inforBean.getColumnType().equals("goldShop")) {
                intent = new Intent(holder.context, StoreActivity.class);
                holder.context.startActivity(intent);
                return;
            } else if (inforBean.getColumnType() != null && inforBean.getColumnType().equals("weixinType")) {
                // Signed-out users get the login screen instead of the page; nothing here reopens
                // the page after login.
                if (!SessionFacade.isSignedIn()) {
                    LoginUtils.startLogin(holder.context);
                    return;
                } else {
                    intent = new Intent(holder.context, WebViewPostActivity.class);
                    intent.putExtra("type", "first_page");
                    intent.putExtra("title", inforBean.getNewsTitle());
                }
            } else if (inforBean.getColumnType() != null && inforBean.getColumnType().equals("jixujiaoyu")) {//继续教育
                // This branch and the "bookshop" branch apply a custom transition, which needs
                // holder.context to be an Activity.
                intent = new Intent(holder.context, ContinueEduHomeActivity.class);
                holder.context.startActivity(intent);
                ((Activity) holder.context).overridePendingTransition(R.anim.activity_start_anim,
                        R.anim.activity_finish_anim);
                return;
            } else if (inforBean.getColumnType() != null && inforBean.getColumnType().equals("bookshop")) {//教育图书
                intent = new Intent(holder.context, BookCityActivity.class);
                holder.context.startActivity(intent);
                ((Activity) holder.context).overridePendingTransition(R.anim.activity_start_anim,
                        R.anim.activity_finish_anim);
                return;
            } else {
                // Every other type, including a null column type, opens PubH5DetailAcitivty with
                // the item's file path, title and thumbnail, with sharing turned on. The intent
                // uses the item view's context.
                intent = new Intent(((RecyclerView.ViewHolder) holder).itemView.getContext(), PubH5DetailAcitivty.class);
                intent.putExtra("url", inforBean.getNewsFilepath());
                intent.putExtra("title", inforBean.getNewsTitle());
                intent.putExtra("hasShare", true);
                intent.putExtra("thumbnail", inforBean.getThumbnail());
            }
            // Only the "selCourse", "weixinType" and default branches reach this line.
            holder.context.startActivity(intent);
        }
    }
}
