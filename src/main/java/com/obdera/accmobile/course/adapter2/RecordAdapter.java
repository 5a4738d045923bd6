/*
 * Lists apply records, each row showing a title, an apply time and the raw operate-status string.
 * A divider is shown above the first row only. Tapping a row's action text creates a
 * StudyRecordClickListener, which passes the bound position to the RecordItemClickListener held
 * here. setRecords replaces the list and refreshes all rows; setItems and setItemListener are
 * aliases.
 */
package com.obdera.accmobile.course.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.coursenew.entity.ContinueStudyRecordBean;
import com.obdera.webcast.R;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ContinueStudyRecordBean.ResultBean> records;
    private Context context;
    /**
     * Read by StudyRecordClickListener at click time; null means taps are ignored.
     */
    RecordItemClickListener itemClickListener;

    public RecordAdapter(List<ContinueStudyRecordBean.ResultBean> records) {
        this.records = records;
    }

    public static class StudyRecordViewHolder extends RecyclerView.ViewHolder {

        LinearLayout divider;
        TextView titleView;
        TextView applyTimeView;
        TextView operateStatusView;
        TextView actionView;

        StudyRecordViewHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.divider);
            titleView = view.findViewById(R.id.tv_name);
            applyTimeView = view.findViewById(R.id.tv_apply_time);
            operateStatusView = view.findViewById(R.id.tv_operate_status);
            actionView = view.findViewById(R.id.tv_action);
        }
    }

    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored in the field, though this class's binding does not read it.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_apply_record_template, parent, false);
        return new StudyRecordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudyRecordViewHolder studyRecordViewHolder = (StudyRecordViewHolder) holder;
        ContinueStudyRecordBean.ResultBean resultBean = records.get(position);
        // Both branches set the visibility because holders are recycled; position 0 shows the
        // divider and every later row hides it.
        if (position == 0) {
            studyRecordViewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            studyRecordViewHolder.divider.setVisibility(View.GONE);
        }
        studyRecordViewHolder.titleView.setText(resultBean.getTitle());
        studyRecordViewHolder.applyTimeView.setText(resultBean.getApplyTime());

        String operateStatus = resultBean.getOperateStatus();
        // The status is shown exactly as received, with no mapping to other text.
        studyRecordViewHolder.operateStatusView.setText(operateStatus);

        // The listener goes on the action text, not on the whole row, and carries the position
        // from this bind.
        studyRecordViewHolder.actionView.setOnClickListener(new StudyRecordClickListener(RecordAdapter.this, position));
    }

    public void setOnItemClickListener(RecordItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Same as setOnItemClickListener. */
    public void setItemListener(RecordItemClickListener itemClickListener) {
        setOnItemClickListener(itemClickListener);
    }

    /** Same as setRecords. */
    public void setItems(List<ContinueStudyRecordBean.ResultBean> resultBeanList) {
        setRecords(resultBeanList);
    }

    public interface RecordItemClickListener {

        void onItemClick(int position);
    }

    /**
     * Replaces the reference and redraws every row; the list is not copied.
     */
    public void setRecords(List<ContinueStudyRecordBean.ResultBean> resultBeanList) {
        records = resultBeanList;
        notifyDataSetChanged();
    }
}
