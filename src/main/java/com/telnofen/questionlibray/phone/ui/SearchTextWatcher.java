/*
 * Searches as the user types. Each real change of the input clears the shown results. If text
 * remains, it requests from the first result and hides the empty view; an empty field shows the
 * empty view instead.
 */
package com.telnofen.questionlibray.phone.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框监听
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Comparing with the stored keyword skips a repeat notification for the same text, so no
        // second clear and request is made; unlike the button, this text is not trimmed.
        if (s.toString().equals(activity.keyword)) {
            return;
        }
        activity.keyword = s.toString();
        activity.resultItems.clear();
        activity.searchAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(s)) {
            activity.startNum = 0;
            activity.requestSearch(s.toString());
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
