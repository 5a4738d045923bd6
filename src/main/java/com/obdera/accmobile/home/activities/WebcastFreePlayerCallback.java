/*
 * Starts the free video player for the current webcast when clicked. It passes the course name as
 * title, the mobile video URL as url, the activity's live detail URL as webUrl, and the player's
 * currentMode as from.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;

import com.obdera.accmobile.live.callback.ClickHandler;
import com.obdera.accmobile.newplayer.video.free.FreePlayerActivity;

class WebcastFreePlayerCallback extends ClickHandler {

    final WebcastDetailActivity activity;

    WebcastFreePlayerCallback(WebcastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(activity, FreePlayerActivity.class);
        intent.putExtra("title", activity.webCast.getCourseName());
        intent.putExtra("url", activity.webCast.getMobileVideoUrl());
        intent.putExtra("webUrl", activity.liveDetailUrl);
        intent.putExtra("from", FreePlayerActivity.currentMode);
        activity.startActivity(intent);
    }
}
