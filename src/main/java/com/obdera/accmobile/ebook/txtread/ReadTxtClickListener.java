/*
 * Click handler for a reader view: each click is first reported to the event tracker, then the
 * reading activity is asked to request its download permission.
 */
package com.obdera.accmobile.ebook.txtread;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 阅读点击监听事件
 */
class ReadTxtClickListener implements View.OnClickListener {

    private final ReadTxtActivity activity;

    ReadTxtClickListener(ReadTxtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.requestDownloadPermission();
    }
}
