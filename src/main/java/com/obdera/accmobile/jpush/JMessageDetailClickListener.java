package com.obdera.accmobile.jpush;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class JMessageDetailClickListener implements View.OnClickListener {

    final JMessageDetailActivity activity;

    JMessageDetailClickListener(JMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.activity.finish();
    }
}
