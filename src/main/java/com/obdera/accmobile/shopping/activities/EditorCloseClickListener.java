/*
 * Logs the clicked view with EventTracker, then finishes EditorHasSelectedWebActivity without
 * saving state or setting a result first.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * EditorHasSelectedWebActivity 中关闭页面的点击回调。
 */
class EditorCloseClickListener implements View.OnClickListener {

    private final EditorHasSelectedWebActivity activity;

    EditorCloseClickListener(EditorHasSelectedWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
