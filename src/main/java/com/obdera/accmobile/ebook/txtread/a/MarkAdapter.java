package com.obdera.accmobile.ebook.txtread.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.txtread.bean.MarkVo;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for bookmarks. It binds each MarkVo to a history-style row and keeps a flags list
 * parallel to the marks, with 0 or 1 per row, to decide whether that row's delete button shows.
 * Delete taps go through a per-row MarkDeleteClickListener to the OnDeleteListener set by
 * setDeleteListener. The marks list is shared with the caller, so resetFlags must run whenever its
 * size changes outside removeFlag.
 */
public class MarkAdapter extends BaseAdapter {
    /**
     * When true, every row shows its delete button whatever its flag.
     */
    public boolean editMode = false;
    OnDeleteListener listener;
    /**
     * One entry per mark, at the same index: 1 means that row's delete button is shown outside
     * edit mode, 0 means it is hidden.
     */
    private List<Integer> flags;
    private Context context;
    private ArrayList<MarkVo> marks = null;

    public MarkAdapter(Context context, ArrayList<MarkVo> datas) {
        this.context = context;
        this.marks = datas;
        resetFlags();
    }

    /**
     * Rebuilds the flags to hold exactly marks.size() zeros, which clears every checked row. With
     * 3 marks the result is [0, 0, 0].
     */
    public void resetFlags() {
        if (flags == null) {
            flags = new ArrayList<Integer>();
        }
        flags.clear();
        for (int i = 0; i < marks.size(); i++) {
            flags.add(0);
        }
    }

    /**
     * Positions at or past the flags' end are ignored. Negative positions are not checked.
     */
    public void removeFlag(int position) {
        if (flags == null || position >= flags.size()) {
            return;
        }
        flags.remove(position);
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the flag at the position with 1 by removing it and inserting at the same index, so
     * the list length stays the same.
     */
    public void markChecked(int position) {
        if (flags == null || position >= flags.size()) {
            return;
        }
        flags.remove(position);
        flags.add(position, 1);
    }

    @Override
    public int getCount() {
        return marks.size();
    }

    @Override
    public Object getItem(int position) {
        return marks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int layoutId = R.layout.read_history_item;
        // A recycled row is reused as is. Every view below is reset on each bind, so stale content
        // from another mark does not carry over.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            convertView = mInflater.inflate(layoutId, null);
        }
        TextView timeText = (TextView) convertView.findViewById(R.id.history_desk);
        TextView productNameText = (TextView) convertView.findViewById(R.id.history_title);
        // Optional fields are hidden with GONE when empty, so the row collapses instead of leaving
        // a blank line.
        if (StringUtils.isNotEmpty(marks.get(position).getProductName())) {
            productNameText.setVisibility(View.VISIBLE);
            productNameText.setText(marks.get(position).getProductName());
        } else {
            productNameText.setVisibility(View.GONE);
        }
        TextView urlText = (TextView) convertView.findViewById(R.id.timetxt);
        urlText.setText(marks.get(position).getText());
        TextView courseNameText = (TextView) convertView.findViewById(R.id.read_speed);
        if (StringUtils.isNotEmpty(marks.get(position).getProgressValues())) {
            courseNameText.setVisibility(View.VISIBLE);
            // For a progress value of "45", this shows the label followed by 45%.
            courseNameText.setText("全书阅读进度：" + marks.get(position).getProgressValues() + "%");
        } else {
            courseNameText.setVisibility(View.GONE);
        }

        if (editMode) {
            convertView.findViewById(R.id.history_delete).setVisibility(View.VISIBLE);
        } else {
            // flags.get needs flags to be at least as long as marks. Otherwise it throws.
            if (flags.get(position) == 1) {
                convertView.findViewById(R.id.history_delete).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.history_delete).setVisibility(View.GONE);
            }
        }
        // A new listener is attached on every bind so that it captures this row's current
        // position.
        convertView.findViewById(R.id.history_delete).setOnClickListener(new MarkDeleteClickListener(this, position));
        return convertView;
    }

    /**
     * Implemented by the screen that owns the data. It receives the index of the row whose delete
     * button was tapped.
     */
    public interface OnDeleteListener {
        void onDeleteItem(int position);
    }
}
