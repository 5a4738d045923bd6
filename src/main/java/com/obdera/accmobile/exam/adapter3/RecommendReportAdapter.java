/*
 * RecyclerView adapter for recommended report videos. Each row shows a name, year, teacher list,
 * courseware home name, duration and cover image, and a tap opens an ebook intent. The context
 * field is taken from the parent in onCreateViewHolder. It is then used for image loading and by
 * ReportRecommendClickListener, which reads the position from the row's tag and calls openEbook.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.QustionReportBean;
import com.obdera.baseui.widget.CircleImageView;

import com.obdera.accmobile.home.utils.ImageLoader;

import java.util.List;

public class RecommendReportAdapter extends RecyclerView.Adapter<RecommendReportAdapter.RecommendViewHolder> {
    Context context;
    List<QustionReportBean.ReportDataBean.RecommendReportBean> reports;

    public RecommendReportAdapter(List<QustionReportBean.ReportDataBean.RecommendReportBean> reports) {
        this.reports = reports;
    }

    /**
     * Starts an implicit intent with a custom action, passing the three ids in one string array in
     * the order cId, vId, pointId. startActivity throws ActivityNotFoundException if no activity
     * handles the action.
     */
    final void openEbook(Context context, String cId, String vId, String pointId) {
        Intent intent = new Intent("android.intent.action.new.chinaacc.ebook.phone");
        String configString[] = {cId, vId, pointId};
        intent.putExtra("extra_string_array", configString);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        holder.nameView.setText(reports.get(position).getVideoName());
        holder.yearView.setText(reports.get(position).getCYearName());
        holder.teacherView.setText(reports.get(position).getTeacherList());
        holder.homeView.setText(reports.get(position).getCwareHomeName());

        // getVideoLen is divided by 60 and shown with one decimal and a prime mark, so "150" gives
        // "2.5′". If the value is null or not numeric, the exception is logged and the text stays
        // "1" with no mark.
        String duration = "1";
        try {
            duration = String.format("%.1f", Double.valueOf(Double.valueOf(
                    Double.parseDouble(reports.get(position).getVideoLen())) / 60));
            duration += "′";
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.durationView.setText(duration);
        // Uses the context stored in onCreateViewHolder, which runs before any holder it creates
        // is bound.
        ImageLoader.from(context).load(reports.get(position).getCwareImg())
                .into(holder.coverView);
        // The position goes into the tag so the click listener can look up the report when the row
        // is tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new ReportRecommendClickListener(this));
    }

    @Override
    public int getItemCount() {
        return reports == null ? 0 : reports.size();
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for binding and for the click listener's openEbook call.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_report_recommend, parent, false);
        return new RecommendViewHolder(itemView);
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        private TextView yearView, teacherView, homeView, durationView, nameView;
        private CircleImageView coverView;

        public RecommendViewHolder(View view) {
            super(view);
            coverView = (CircleImageView) view.findViewById(R.id.cover);
            yearView = (TextView) view.findViewById(R.id.year);
            nameView = (TextView) view.findViewById(R.id.name);
            teacherView = (TextView) view.findViewById(R.id.teacher);
            homeView = (TextView) view.findViewById(R.id.home);
            durationView = (TextView) view.findViewById(R.id.duration);
        }
    }
}
