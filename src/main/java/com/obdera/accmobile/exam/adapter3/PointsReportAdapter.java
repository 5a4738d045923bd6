/*
 * Binds practice-report points into qr_points_item rows. Each row shows the point name, a
 * difficulty rating and two LoadingCircleView progress values, one for the before mastery and one
 * for the new mastery. The three numeric values arrive as text and are parsed on every bind.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.QustionReportBean;
import com.obdera.accmobile.player.ui.widget.LoadingCircleView;

import java.util.List;

/**
 * 练习报告考点适配器
 */
public class PointsReportAdapter extends RecyclerView.Adapter<PointsReportAdapter.PointsReportViewHolder> {

    /**
     * Package-visible and held by reference; a null list gives zero rows.
     */
    List<QustionReportBean.ReportDataBean.PointsReportBean> points;
    private Context context;

    public PointsReportAdapter(List<QustionReportBean.ReportDataBean.PointsReportBean> points) {
        this.points = points;
    }

    @Override
    public void onBindViewHolder(PointsReportViewHolder holder, int position) {
        holder.nameView.setText(points.get(position).getPointName());
        // Level, before mastery and new mastery are each parsed with Float.parseFloat and no empty
        // check, so each must be numeric text such as "3" or "62.5". The parsed values go to the
        // views unchanged.
        holder.levelBar.setRating(Float.parseFloat(points.get(position).getPointLevel()));
        holder.beforeBar.setProgress(Float.parseFloat(points.get(position).getBeforeMastery()));
        holder.newBar.setProgress(Float.parseFloat(points.get(position).getNewMastery()));
    }

    @Override
    public int getItemCount() {
        return points == null ? 0 : points.size();
    }

    @Override
    public PointsReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating against the parent with attachToRoot false keeps the row's XML layout params;
        // the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.qr_points_item, parent, false);
        return new PointsReportViewHolder(view);
    }

    class PointsReportViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private RatingBar levelBar;
        private LoadingCircleView beforeBar;
        private LoadingCircleView newBar;

        public PointsReportViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_point_name);
            levelBar = view.findViewById(R.id.star_level);
            beforeBar = view.findViewById(R.id.before_mastery);
            newBar = view.findViewById(R.id.new_mastery);
        }
    }
}
