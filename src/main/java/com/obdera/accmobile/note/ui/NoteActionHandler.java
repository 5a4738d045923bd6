/*
 * Routes the three row actions of NoteAdapter to the owning NoteListFragment and reads that
 * fragment's state directly. onEdit selects the note and opens the delete dialog. onDelete finds
 * the note's node in the fragment's noteManager, posts its position on EventBus under the tag
 * 'sycn_position' and closes the activity. onShare opens WriteNoteActivity for a result with
 * request code 0.
 */
package com.obdera.accmobile.note.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.course.entity.Note;
import com.obdera.accmobile.hlsplayer.activity.WriteNoteActivity;
import com.obdera.accmobile.course.adapter.NoteAdapter;

import org.simple.eventbus.EventBus;

class NoteActionHandler implements NoteAdapter.NoteActionListener {
    final NoteListFragment fragment;

    NoteActionHandler(NoteListFragment noteListFragment) {
        this.fragment = noteListFragment;
    }


    @Override // com.obdera.accmobile.course.adapter.NoteAdapter.NoteActionListener
    public void onEdit(int position, View view) {
        this.fragment.selectNote(position);
        this.fragment.showDeleteDialog();
    }

    @Override // com.obdera.accmobile.course.adapter.NoteAdapter.NoteActionListener
    public void onDelete(int listPosition, View view) {
        try {
            Note note = this.fragment.getNote(listPosition);
            if (note != null) {
                String nodeID = note.getNodeID();
                int position = this.fragment.noteManager.findPosition(nodeID);
                // Nothing is posted and the activity stays open when the note has no node ID or
                // findPosition returns a negative value.
                if (nodeID != null && position >= 0) {
                    EventBus.getDefault().post(Integer.valueOf(position), "sycn_position");
                    this.fragment.getActivity().finish();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override // com.obdera.accmobile.course.adapter.NoteAdapter.NoteActionListener
    public void onShare(int position, View view) {
        Note note = this.fragment.getNote(position);
        if (note != null) {
            Intent intent = new Intent(this.fragment.getActivity(), WriteNoteActivity.class);
            intent.putExtra("state", 0);
            intent.putExtra("noteContent", note.getContent());
            intent.putExtra("cwareID", note.getCwareID());
            // The video ID comes from the fragment, not from the note.
            intent.putExtra("videoID", this.fragment.videoID);
            intent.putExtra("nodeID", note.getNodeID());
            this.fragment.startActivityForResult(intent, 0);
        }
    }
}
