/*
 * ListView adapter that shows each TeacherPaper.PaperEntity as a row with its name and a published
 * or unpublished icon and label. It uses the view-holder pattern. A new row inflates the layout
 * and stores a PaperViewHolder in the view's tag, and a recycled row takes that holder back from
 * the tag.
 */
package com.obdera.accmobile.adapter6;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.school.entity.gson.TeacherPaper;

import java.util.List;

public class PaperListAdapter extends BaseAdapter {

    private Context context;

    private List<TeacherPaper.PaperEntity> papers;

    public PaperListAdapter(List<TeacherPaper.PaperEntity> list, Context context) {
        this.papers = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return papers == null ? 0 : papers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0 and getItem gives null, so callers have to look up the entity in
        // their own list by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaperViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_paper, null);
            viewHolder = new PaperViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_view);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_paper_status);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_paper_icon);

            convertView.setTag(viewHolder);
        } else {
            // Only views created by this adapter reach this branch, so the tag is always a
            // PaperViewHolder.
            viewHolder = (PaperViewHolder) convertView.getTag();
        }

        TeacherPaper.PaperEntity paper = papers.get(position);
        viewHolder.nameView.setText(paper.getPaperName());
        // Only the exact string "1" counts as published. Null or any other value shows the
        // unpublished icon and label. Both branches set the icon and the text, so a recycled row
        // never keeps the previous paper's state.
        if ("1".equals(paper.getIsRelease())) {
            viewHolder.icon.setImageResource(R.drawable.icon_paper_published);
            viewHolder.statusView.setText("已发布");
        } else {
            viewHolder.icon.setImageResource(R.drawable.icon_paper_no_publish);
            viewHolder.statusView.setText("未发布");
        }

        return convertView;
    }

    class PaperViewHolder {
        TextView nameView;
        TextView statusView;
        ImageView icon;
    }
}
