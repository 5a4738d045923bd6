/*
 * Closes EditorHasSelectedWebActivity on click after EventTracker logs the view; it behaves like
 * EditorCloseClickListener, so both buttons end the screen the same way.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * EditorHasSelectedWebActivity 中关闭页面的点击回调。
 */
class EditorBackClickListener implements View.OnClickListener {

    private final EditorHasSelectedWebActivity activity;

    EditorBackClickListener(EditorHasSelectedWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
