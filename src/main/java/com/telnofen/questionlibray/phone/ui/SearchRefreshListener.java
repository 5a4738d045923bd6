/*
 * Pull-to-refresh for search results: with non-blank input, it starts the search over from the
 * beginning; with blank input, it only shows a toast.
 */
package com.telnofen.questionlibray.phone.ui;

import android.text.TextUtils;

import com.obdera.framework.util.ToastUtil;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * 下拉刷新
 */
class SearchRefreshListener implements OnRefreshListener {

    final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        String text = activity.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(activity.getApplicationContext(), "请输入您要搜索的内容");
        } else {
            // Resetting startNum to 0 and clearing the items before requesting makes the refresh
            // begin at the first result rather than add to the old list.
            activity.startNum = 0;
            activity.resultItems.clear();
            // The adapter is notified right away, so the list shows empty while the request runs.
            activity.recyclerViewAdapter.notifyDataSetChanged();

            activity.requestSearch(text.toString());
        }
    }
}
