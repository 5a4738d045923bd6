/*
 * Records the click with EventTracker, then calls onShare on the NoteAdapter's listener with the
 * bound position and clicked view; with no null check, the listener must be set first.
 */
package com.obdera.accmobile.course.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 笔记分享点击监听器
 */
class NoteShareClickListener implements View.OnClickListener{

    final NoteAdapter adapter;
    final int position;

    NoteShareClickListener(NoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        adapter.listener.onShare(position, v);
    }
}
