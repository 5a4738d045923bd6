/*
 * Requests more results when the result list asks to load more, re-reading the current input.
 * Unlike refresh, it leaves startNum and the items already loaded as they are.
 */
package com.telnofen.questionlibray.phone.ui;

import android.text.TextUtils;

import com.obdera.framework.util.ToastUtil;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * 加载更多
 */
class SearchLoadMoreListener implements OnLoadMoreListener {

    final SearchActivity activity;

    SearchLoadMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Blank or spaces-only input shows the prompt and sends no request.
        String text = activity.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(activity.getApplicationContext(), "请输入您要搜索的内容");
        } else {
            activity.requestSearch(text.toString());
        }
    }
}
