package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.message.widget.IconCenterEditText;

class SearchIconClickListener implements IconCenterEditText.IconClickListener {
    final AddFollowActivity activity;

    SearchIconClickListener(AddFollowActivity addFollowActivity) {
        this.activity = addFollowActivity;
    }

    @Override
    public void onIconClick(View view) {
        activity.startSearch(activity.searchEditText.getText().toString());
    }
}
