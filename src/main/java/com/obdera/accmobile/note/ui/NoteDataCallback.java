/*
 * Handles the note list load result for NoteListFragment. Loading is hidden first. A null or
 * failed response, or an empty list, then shows the empty layout and hides the list; otherwise the
 * notes are stored on the fragment and the adapter is built.
 */
package com.obdera.accmobile.note.ui;

import android.view.View;
import com.obdera.accmobile.course.entity.Note;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * 笔记列表数据回调
 *
 */
class NoteDataCallback implements DataCallback<Note> {
    final NoteListFragment fragment;

    NoteDataCallback(NoteListFragment noteListFragment) {
        this.fragment = noteListFragment;
    }


    @Override
    public void buildDataCallBack(BuildResponse<Note> buildResponse) {
        this.fragment.hideLoading();
        if (buildResponse == null || !buildResponse.getSuccess()) {
            this.fragment.noteListView.setVisibility(View.GONE);
            this.fragment.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.notes = buildResponse.getData();
        if (this.fragment.notes.size() < 1) {
            this.fragment.noteListView.setVisibility(View.GONE);
            this.fragment.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.noteListView.setVisibility(View.VISIBLE);
        this.fragment.emptyLayout.setVisibility(View.GONE);
        // Runs only after fragment.notes holds the new data.
        this.fragment.setupAdapter();
    }
}
