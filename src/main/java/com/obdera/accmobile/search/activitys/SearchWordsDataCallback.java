/*
 * Fills the suggestion list of SearchWordsActivity from a prompt-word response. A successful
 * response with at least one element supplies the first element's prompt words. On first use it
 * creates the adapter, wraps it in an LRecyclerViewAdapter and sets it on historyList; later
 * responses replace its items. It then binds a SearchWordsPromptListener. Any other case shows the
 * no-data message in the loading container.
 */
package com.obdera.accmobile.search.activitys;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.adapter.StringAdapter;
import com.obdera.accmobile.search.entity.SearchKeyWordBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * 功能:请求提示词回调函数
 */
class SearchWordsDataCallback implements DataCallback {

    final SearchWordsActivity activity;

    SearchWordsDataCallback(SearchWordsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            activity.loadingContainer.setVisibility(View.GONE);
            List<SearchKeyWordBean> list = (List<SearchKeyWordBean>) response.getData();
            if (list != null && list.size() > 0) {
                // Kept on the activity so SearchWordsPromptListener can look words up by clicked
                // position.
                activity.promptWords = list.get(0).getPromptWordList();
                // 显示搜索提示词列表
                if (activity.promptAdapter == null) {
                    activity.promptAdapter = new StringAdapter(activity.promptWords);
                    com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter headerAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(activity.promptAdapter);
                    activity.historyList.setAdapter(headerAdapter);
                } else {
                    activity.promptAdapter.replaceItems(activity.promptWords);
                }
                // Bound again on each successful response; the listener reaches the words through
                // this callback's activity field.
                activity.promptAdapter.setOnItemClickListener(new SearchWordsPromptListener(this));
                return;
            }
        }
        // Reached both on a failed response and on a null or empty list.
        activity.loadingContainer.setVisibility(View.VISIBLE);
        activity.loadingView.showMessage(activity.getResources().getString(R.string.no_data));
    }
}
