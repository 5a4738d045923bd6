/*
 * Lists knowledge points, each with a mastery percentage drawn by RateView and a level shown on a
 * RatingBar. The list is fixed at construction, and each row is filled by parsing that point's
 * strings.
 */
package com.obdera.accmobile.exam.adapter3;

import android.support.annotation.NonNull;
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

public class MasteryAdapter extends RecyclerView.Adapter<MasteryAdapter.MasteryViewHolder> {
    private ArrayList<GraspAdvanceBean.NotMaterListBean> points;

    public MasteryAdapter(ArrayList<GraspAdvanceBean.NotMaterListBean> grasps) {
        this.points = grasps;
    }

    @Override
    public void onBindViewHolder(@NonNull MasteryAdapter.MasteryViewHolder holder, int position) {
        holder.nameView.setText(points.get(position).getPointName());
        // Spaces are stripped before parsing, so " 75.5" becomes 75.5. An empty or null mastery
        // shows 0, and other non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(points.get(position).getMastery())) {
            String mastery = points.get(position).getMastery().replaceAll(" ", "");
            holder.masteryView.setPercenter(Float.parseFloat(mastery));
        } else {
            holder.masteryView.setPercenter(0);
        }
        // pointLevel must hold a number, because it goes straight to Float.parseFloat.
        holder.levelBar.setRating(Float.parseFloat(points.get(position).getPointLevel()));

    }


    @Override
    public int getItemCount() {
        // A null list reads as empty.
        return points == null ? 0 : points.size();
    }

    @NonNull
    @Override
    public MasteryAdapter.MasteryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout params are not generated for the
        // RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_mastery_layout, null);
        return new MasteryViewHolder(view);
    }

    public class MasteryViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final RateView masteryView;
        private final RatingBar levelBar;


        public MasteryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.mastery_title);
            masteryView = itemView.findViewById(R.id.progress);
            levelBar = itemView.findViewById(R.id.rating_bar);
        }
    }
}
