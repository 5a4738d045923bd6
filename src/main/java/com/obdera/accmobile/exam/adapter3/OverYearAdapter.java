/*
 * Shows a flat list of past-year papers, each row filled with the paper's name and its labelled
 * difficulty, practice count and year. Tapping a row goes through OverYearItemClickListener to the
 * listener set by setListener, which receives the position captured at bind time.
 */
package com.obdera.accmobile.exam.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.OverYearListBean;

import java.util.List;

public class OverYearAdapter extends RecyclerView.Adapter<OverYearAdapter.OverYearViewHolder> {
    private List<OverYearListBean> items;
    /**
     * Package-private so OverYearItemClickListener can call it; it must be set before any row is
     * tapped.
     */
    OverYearItemListener listener;

    public void setListener(OverYearItemListener listener) {
        this.listener = listener;
    }

    public interface OverYearItemListener {
        void onItemClick(View view, int position);
    }

    @Override
    public OverYearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_paper_list_by_year, parent, false);
        return new OverYearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OverYearViewHolder holder,
                                 final int position) {
        // Each value is appended to a fixed label prefix, so the text views hold label and value
        // together.
        OverYearListBean bean = items.get(position);
        holder.nameText.setText(bean.getPaperViewName());
        holder.difficultyText.setText("难度:" + bean.getPaperDifficult());
        holder.practiceText.setText("训练次数:" + bean.getPracticeNum());
        holder.yearText.setText("年份:" + bean.getPaperYear());
        // The whole row is the click target, and a new listener per bind captures the current
        // position.
        holder.itemView.setOnClickListener(new OverYearItemClickListener(this, position));
    }

    /**
     * Stores the reference only; getItemCount treats a null list as empty.
     */
    public void setItems(List<OverYearListBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class OverYearViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView difficultyText;
        public TextView practiceText;
        public TextView yearText;

        public OverYearViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.paper_name);
            difficultyText = view.findViewById(R.id.diff);
            practiceText = view.findViewById(R.id.practice);
            yearText = view.findViewById(R.id.year);
        }
    }
}
