/*
 * Consumes the search-results response for SearchDetailsActivity. Each call first hides the empty
 * layout, the prompt list and the keyboard. A failed response, an empty list, or a first item
 * without categories falls back to loadBanner. On success it logs the keyword and result count and
 * posts them on the EventBus under "search_success". It then appends a catch-all category, sorts
 * the categories and builds the tabs.
 */
package com.obdera.accmobile.search.activitys;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.accmobile.search.entity.SearchTypeBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 功能:请求搜索结果回调函数
 */
class SearchDetailsDataCallback implements DataCallback {

    final SearchDetailsActivity activity;

    SearchDetailsDataCallback(SearchDetailsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.emptyLayout.setVisibility(View.GONE);
        activity.promptList.setVisibility(View.GONE);
        activity.hideKeyboard();
        // On failure the loading container keeps its current visibility; only the success path
        // hides it.
        if (!response.getSuccess()) {
            activity.loadBanner();
            return;
        }
        activity.loadingContainer.setVisibility(View.GONE);
        List<SearchInfoBean> list = (List<SearchInfoBean>) response.getData();
        // 没有内容就给默认推荐
        if (list == null || list.size() <= 0) {
            activity.loadBanner();
            return;
        }
        // 获取分类
        activity.searchTypes = list.get(0).getTypeList();
        // 获取搜索结果数
        String resultNum = list.get(0).getResultNum();
        // 记录搜索关键字
        Map<String, String> map = new HashMap<>();
        map.put("搜索词", activity.keyWord);
        map.put("返回结果数", resultNum);
        EventTracker.trackEvent("点击-搜索页-搜索（会搜）", map);
        // 广播搜索成功
        Bundle bundle = new Bundle();
        bundle.putString("key_word", activity.keyWord);
        bundle.putString("result_num", resultNum);
        // Posted before the category check, so subscribers hear of a search even when the screen
        // falls back to the banner.
        EventBus.getDefault().post(bundle, "search_success");
        // 有分类显示
        if (activity.searchTypes == null || activity.searchTypes.size() <= 0) {
            activity.loadBanner();
            return;
        }
        activity.noResultLayout.setVisibility(View.GONE);
        // 排序并显示tab布局
        SearchTypeBean searchType = new SearchTypeBean();
        searchType.setName("全部");
        searchType.setModule("0");
        searchType.setType(0);
        activity.searchTypes.add(searchType);
        // 按照顺序排列
        activity.sortTypes(activity.searchTypes);
        activity.setupTabs(activity.searchTypes);
    }
}
