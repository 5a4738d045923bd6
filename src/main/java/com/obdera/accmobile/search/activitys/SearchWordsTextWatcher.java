/*
 * Switches the word-entry screen between hot words and suggestions as the search box changes; only
 * afterTextChanged does anything.
 */
package com.obdera.accmobile.search.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.framework.util.NetworkUtil;

/**
 * 功能:搜索提示编辑监听器
 */
class SearchWordsTextWatcher implements TextWatcher {
    final SearchWordsActivity activity;

    SearchWordsTextWatcher(SearchWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable edit) {
        String word = edit.toString();
        if (word.length() > 0) {
            // With text and a network connection, suggestions are requested and historyList, which
            // holds the suggestion adapter, takes the place of hotList.
            if (NetworkUtil.isNetworkAvailable(activity)) {
                activity.loadSuggestWords();
                activity.loadingContainer.setVisibility(View.GONE);
                activity.hotList.setVisibility(View.GONE);
                activity.historyList.setVisibility(View.VISIBLE);
            } else {
                // Offline, both lists keep their visibility and the loading container shows the
                // no-internet message.
                activity.loadingContainer.setVisibility(View.VISIBLE);
                activity.loadingView.showMessage(activity.getResources().getString(R.string.no_internet));
            }
        } else {
            // Cleared text brings back the hot list and hides the suggestion list, without any
            // request.
            activity.hotList.setVisibility(View.VISIBLE);
            activity.historyList.setVisibility(View.GONE);
        }
    }
}
