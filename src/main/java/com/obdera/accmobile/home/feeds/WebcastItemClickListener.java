/*
 * Opens the detail page of a tapped live course in LiveCourseFragment. It needs a network
 * connection, or it shows a toast, and a signed-in session, or it opens the login screen. It then
 * reads the WebCastBean at the tapped position, reports the click and records a page event with
 * the course's title, video URL, teacher and time range. Finally it starts WebcastDetailActivity
 * with the bean as the "webCastBean" extra.
 */
package com.obdera.accmobile.home.feeds;

import android.content.Intent;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.activities.WebcastDetailActivity;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.adapter3.WebCastAdapter;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.report.util.TimeConvert;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class WebcastItemClickListener implements WebCastAdapter.OnWebCastClickListener {
    final LiveCourseFragment fragment;

    WebcastItemClickListener(LiveCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity(), "请连接网络");
            return;
        }
        if (!SessionFacade.isSignedIn()) {
            NavigationHelper.openLogin(fragment.getContext());
            return;
        }
        // The position indexes webCastList directly, so it must lie within that list's bounds.
        WebCastBean mWebCastBean = (WebCastBean) fragment.webCastList.get(position);
        if (mWebCastBean != null) {
            // reportLiveClick is called and then the detail activity is started below as well, so both
            // run on each click.
            fragment.reportLiveClick(mWebCastBean);
            Map<String, String> prop = new HashMap<>();
            prop.put("内容标题", mWebCastBean.getCourseName());
            prop.put("URL", mWebCastBean.getMobileVideoUrl());
            prop.put("直播名师", mWebCastBean.getTeacherName());
            // The time range is the formatted start time and the formatted end time joined by "-".
            prop.put("直播日期与时间", TimeConvert.formatTime(mWebCastBean.getStarttime(), true) + "-" + TimeConvert.formatTime(mWebCastBean.getEndtime(), false));
            EventTracker.trackPageWithProps("点击-直播-列表", prop);
        }
        Intent intent = new Intent(fragment.getActivity(), WebcastDetailActivity.class);
        intent.putExtra("webCastBean", mWebCastBean);
        fragment.getActivity().startActivity(intent);
    }
}
