/*
 * Binds a list of skill point entries into points_item rows, each showing the point name, a
 * mastery value in a RateView and a difficulty level in a RatingBar. The list is fixed at
 * construction, and this class has no method to replace it.
 */
package com.obdera.accmobile.exam.adapter3;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.GraspAdvanceBean;
import com.obdera.accmobile.newexam.widget.RateView;

import java.util.ArrayList;

/**
 * 技能要点
 */
public class SkillPointAdapter extends RecyclerView.Adapter<SkillPointAdapter.SkillPointViewHolder> {

    /**
     * Held by reference; a null list gives zero rows.
     */
    private ArrayList<GraspAdvanceBean.SkillMaterListBean> skillPoints;

    public SkillPointAdapter(ArrayList<GraspAdvanceBean.SkillMaterListBean> skillPoints) {
        this.skillPoints = skillPoints;
    }

    @Override
    public void onBindViewHolder(SkillPointViewHolder holder, int position) {
        holder.nameView.setText(skillPoints.get(position).getPointName());
        // An empty or null mastery draws zero. Otherwise spaces are removed before parsing, so " 8
        // 0 " becomes 80f; other non-numeric text makes parseFloat throw.
        if (!TextUtils.isEmpty(skillPoints.get(position).getMastery())) {
            String s = skillPoints.get(position).getMastery().replaceAll(" ", "");
            float f = Float.parseFloat(s);
            holder.rateView.setPercenter(f);
        } else {
            holder.rateView.setPercenter(0);
        }
        // An empty or null point level draws an empty rating bar; otherwise it goes straight to
        // the rating bar as a number, with no range handling here.
        if (!TextUtils.isEmpty(skillPoints.get(position).getPointLevel())) {
            holder.ratingBar.setRating(Float.parseFloat(skillPoints.get(position).getPointLevel()));
        } else {
            holder.ratingBar.setRating(0);
        }
    }

    @Override
    public int getItemCount() {
        return skillPoints == null ? 0 : skillPoints.size();
    }

    @Override
    public SkillPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root creates the row without attaching it; the RecyclerView adds
        // it.
        View view = View.inflate(parent.getContext(), R.layout.points_item, null);
        return new SkillPointViewHolder(view);
    }

    public class SkillPointViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final RateView rateView;
        private final RatingBar ratingBar;

        public SkillPointViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.points_item_tv);
            rateView = view.findViewById(R.id.points_item_rateview);
            ratingBar = view.findViewById(R.id.points_ratingbar);
        }
    }

}
