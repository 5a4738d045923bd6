/*
 * Receives time-list and error results from the paper library for CoursePaperActivity; both
 * handlers have empty bodies, so neither result reaches the activity.
 */
package com.obdera.accmobile.hlsplayer.activity;

import java.util.List;

import app.paper.PaperException;
import app.paper.model.TimeNode;

class PaperCallback implements app.paper.callback.PaperCallback {

    final CoursePaperActivity activity;

    PaperCallback(CoursePaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeListLoaded(List<TimeNode> timeNodes) {
    }

    @Override
    public void onError(PaperException paperException) {
    }
}
