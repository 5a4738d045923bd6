/*
 * Drives suggestion loading as the results screen's search box changes; only afterTextChanged does
 * any work, and the other two callbacks are empty.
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
class SearchDetailsTextWatcher implements TextWatcher {
    final SearchDetailsActivity activity;

    SearchDetailsTextWatcher(SearchDetailsActivity activity) {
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
        // Non-empty text with a network connection requests suggestions, hides the loading
        // container and shows the prompt list. Without a connection, the loading container shows
        // the no-internet message instead.
        if (word.length() > 0) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                activity.loadSuggestWords();
                activity.loadingContainer.setVisibility(View.GONE);
                activity.promptList.setVisibility(View.VISIBLE);
            } else {
                activity.loadingContainer.setVisibility(View.VISIBLE);
                activity.loadingView.showMessage(activity.getResources().getString(R.string.no_internet));
            }
        } else {
            // Empty text only hides the prompt list; no request is made and the loading container
            // is left as it is.
            activity.promptList.setVisibility(View.GONE);
        }
    }
}
