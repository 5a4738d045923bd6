/*
 * Binds a list of basic point entries into a RecyclerView, one points_item row per entry. Each row
 * shows the point name, a mastery value in a RateView and a level in a RatingBar. The list comes
 * from the constructor or is replaced later by setData, and the RecyclerView reads it through
 * getItemCount and onBindViewHolder.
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
import java.util.List;

/**
 * 基础要点
 */
public class BasicPointAdapter extends RecyclerView.Adapter<BasicPointAdapter.BasicPointViewHolder> {

    /**
     * Stays null when the no-argument constructor is used. getItemCount then reports zero, so no
     * row is bound until setData supplies a list.
     */
    private List<GraspAdvanceBean.BasicMaterListBean> basicPoints;

    public BasicPointAdapter(ArrayList<GraspAdvanceBean.BasicMaterListBean> basicPoints) {
        this.basicPoints = basicPoints;
    }

    public BasicPointAdapter() {
    }

    @Override
    public void onBindViewHolder(BasicPointViewHolder holder, int position) {
        holder.nameView.setText(basicPoints.get(position).getPointName());
        // An empty or null mastery draws zero. Otherwise spaces are stripped before parsing, so "
        // 75 " becomes 75f; other non-numeric text makes parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(basicPoints.get(position).getMastery())) {
            String s = basicPoints.get(position).getMastery().replaceAll(" ", "");
            float f = Float.parseFloat(s);
            holder.rateView.setPercenter(f);
        } else {
            holder.rateView.setPercenter(0);
        }
        // The level text is parsed straight into the star rating, so "3" gives three stars.
        holder.ratingBar.setRating(Float.parseFloat(basicPoints.get(position).getPointLevel()));
    }


    public void setData(List<GraspAdvanceBean.BasicMaterListBean> data) {
        // A null argument is ignored, keeping the current list and rows. A non-null list is held
        // by reference and then the whole list is redrawn.
        if (data != null) {
            basicPoints = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return basicPoints == null ? 0 : basicPoints.size();
    }

    @Override
    public BasicPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the row view is created without being attached to the
        // RecyclerView; the RecyclerView adds it itself.
        View view = View.inflate(parent.getContext(), R.layout.points_item, null);
        return new BasicPointViewHolder(view);
    }

    public class BasicPointViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final RateView rateView;
        private final RatingBar ratingBar;

        public BasicPointViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.points_item_tv);
            rateView = view.findViewById(R.id.points_item_rateview);
            ratingBar = view.findViewById(R.id.points_ratingbar);
        }
    }
}
