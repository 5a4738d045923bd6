/*
 * On click, starts a search with the text from the search screen's input field; blank input only
 * shows a toast asking for text.
 */
package com.telnofen.questionlibray.phone.ui;

import android.text.TextUtils;
import android.view.View;

import com.obdera.framework.util.ToastUtil;

/**
 * 搜索按钮点击
 */
class SearchButtonClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchButtonClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming means input of only spaces counts as empty and gives the prompt instead of a
        // request.
        String text = activity.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(activity.getApplicationContext(), "请输入您要搜索的内容");
        } else {
            // prepareSearch is called before the request is sent.
            activity.prepareSearch();
            activity.requestSearch(text.toString()); // 开始执行搜索请求
        }
    }
}
