/*
 * Back button on the write-note screen. It logs the click and finishes WriteNoteActivity without
 * submitting or setting a result.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class WriteNoteBackListener implements View.OnClickListener {
    final WriteNoteActivity activity;

    WriteNoteBackListener(WriteNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
