package com.obdera.accmobile.message.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * The share icon of an article page: shares the article's title and link through the system's
 * share sheet.
 */
class WebRightButtonListener implements View.OnClickListener {
    final ServiceWebActivity activity;

    WebRightButtonListener(ServiceWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.snMessage == null) {
            return;
        }
        String title = activity.snMessage.getTitle() == null ? "" : activity.snMessage.getTitle();
        String url = activity.snMessage.getUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? title : title + " " + url);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
