/*
 * Submit button on the write-note screen. It logs the click through EventTracker and then asks
 * WriteNoteActivity to submitNote; the listener itself neither checks input nor closes the screen.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 *  写笔记视图：提交
 */

class WriteNoteSubmitListener implements View.OnClickListener {
    final WriteNoteActivity activity;

    WriteNoteSubmitListener(WriteNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.submitNote();
    }
}
