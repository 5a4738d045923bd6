package com.obdera.accmobile.jpush;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class ReloadClickListener implements View.OnClickListener {

    final JMessageListActivity activity;

    ReloadClickListener(JMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.activity.hideErrorView();
        this.activity.loadRemoteMessages();
    }
}
