/*
 * Supplies ListView rows for a list of notes, each showing the note text and edit, delete and
 * share buttons. getView keeps a NoteViewHolder in the row's tag and attaches fresh listeners that
 * carry the row position. Those listeners call the adapter's listener field without a null check,
 * so setOnNoteActionListener must be called before any button is pressed.
 */
package com.obdera.accmobile.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.entity.Note;

import java.util.List;

/**
 * 笔记列表适配器
 */
public class NoteAdapter extends BaseAdapter {

    private List<Note> notes;
    private LayoutInflater inflater;
    /**
     * Package-private so the three note click listeners can call it directly.
     */
    NoteActionListener listener;
    private int selectedPosition = -1;

    public NoteAdapter(Context context, List<Note> notes) {
        this.notes = notes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return notes == null ? 0 : notes.size();
    }

    /**
     * A position at or past the end returns null instead of throwing; a negative one still reaches
     * notes.get.
     */
    @Override
    public Note getItem(int position) {
        if (position < notes.size()) {
            return notes.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; positions past the end return 0.
        if (position < notes.size()) {
            return position;
        }
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Note note = notes.get(position);
        NoteViewHolder noteViewHolder = null;
        if (convertView == null) {
            noteViewHolder = new NoteViewHolder();
            // Inflated with no parent, so layout parameters on the layout's root element are not
            // applied.
            convertView = inflater.inflate(R.layout.note_list_item, null);
            noteViewHolder.contentView = (TextView) convertView.findViewById(R.id.note_content_view);
            convertView.setTag(noteViewHolder);
        }

        // Reads the holder back from the tag for both new and recycled rows.
        if (convertView.getTag() instanceof NoteViewHolder) {
            noteViewHolder = (NoteViewHolder) convertView.getTag();
        }
        noteViewHolder.contentView.setText(note.getContent());

        // Listeners are rebuilt on every call so a recycled row reports its current position.
        convertView.findViewById(R.id.imgBtn_edit).setOnClickListener(new NoteEditClickListener(this, position));
        convertView.findViewById(R.id.imgBtn_delete).setOnClickListener(new NoteDeleteClickListener(this, position));
        convertView.findViewById(R.id.imgBtn_share).setOnClickListener(new NoteShareClickListener(this, position));

        return convertView;
    }

    public void setOnNoteActionListener(NoteActionListener listener) {
        this.listener = listener;
    }

    public interface NoteActionListener {
        public void onEdit(int position, View v);

        public void onDelete(int position, View v);

        public void onShare(int position, View v);
    }

    final class NoteViewHolder {
        public TextView contentView;
    }
}
