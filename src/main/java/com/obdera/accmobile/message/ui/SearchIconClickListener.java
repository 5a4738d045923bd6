/*
 * Search-icon handler for AddFollowActivity: it reads the current text of searchEditText and
 * passes it, possibly empty, to startSearch.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.message.widget.IconCenterEditText;

class SearchIconClickListener implements IconCenterEditText.OnSearchClickListener {
    final AddFollowActivity activity;

    SearchIconClickListener(AddFollowActivity addFollowActivity) {
        this.activity = addFollowActivity;
    }

    @Override
    public void onSearchClick(View view) {
        activity.startSearch(activity.searchEditText.getText().toString());
    }
}
