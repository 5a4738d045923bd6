/*
 * Shows paper score, rank and paper name in a two-column GridView. Each cell is sized on every
 * bind from the grid's current width, so cells follow the grid's layout. Row views are recycled
 * through a RankViewHolder kept in the view tag.
 */
package com.obdera.accmobile.adapter6;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.school.entity.gson.StudentRank;
import com.obdera.framework.util.UiUtil;

import java.util.List;

public class StudentRankAdapter extends BaseAdapter {
    private List<StudentRank.ScoreListEntity> scores;
    private Context context;
    /**
     * The grid is kept so that getView can read its width on each call.
     */
    private GridView gridView;

    public StudentRankAdapter(List<StudentRank.ScoreListEntity> scores, Context context, GridView gridView) {
        this.scores = scores;
        this.context = context;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return (scores == null) ? 0 : scores.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankViewHolder holder;
        // The first time a cell is built, its three text views are looked up once and kept in the
        // holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_student_rank, null);
            holder = new RankViewHolder();
            holder.scoreText = convertView.findViewById(R.id.tv_score);
            holder.rankText =  convertView.findViewById(R.id.tv_rank);
            holder.paperNameText =  convertView.findViewById(R.id.tv_paper_name);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }
        StudentRank.ScoreListEntity entity = scores.get(position);
        // Each value is passed to setText as returned by the entity. A String is shown as is,
        // while an int would be taken as a resource id.
        holder.scoreText.setText(entity.getUserScore());
        holder.rankText.setText(entity.getRank());
        holder.paperNameText.setText(entity.getPaperName());
        // The width is half the grid's width minus 5 dp, and the height is fixed at 150 dp. For
        // example, a 1000 px grid where dpToPx(5) is 15 gives 500 - 15 = 485 px. The params are
        // replaced on every bind, so the size tracks the grid's latest width.
        convertView.setLayoutParams(
                new AbsListView.LayoutParams(
                        (gridView.getWidth() / 2) - UiUtil.dpToPx(5), UiUtil.dpToPx(150)));
        return convertView;
    }

    class RankViewHolder {
        TextView scoreText;
        TextView rankText;
        TextView paperNameText;
    }
}
