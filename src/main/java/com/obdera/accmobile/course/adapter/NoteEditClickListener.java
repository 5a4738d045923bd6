package com.obdera.accmobile.course.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 笔记编辑点击监听器
 */
class NoteEditClickListener implements View.OnClickListener{

    /**
     * Records the click with EventTracker, then calls onEdit on the NoteAdapter's listener with
     * the bound position and clicked view; with no null check, the listener must be set first.
     */
    final NoteAdapter adapter;
    final int position;

    NoteEditClickListener(NoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        adapter.listener.onEdit(position, v);
    }
}
