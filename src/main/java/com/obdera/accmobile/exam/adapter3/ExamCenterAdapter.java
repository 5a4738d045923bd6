/*
 * RecyclerView adapter that shows exercise center names. Each row's click goes through
 * ExerciseCenterClickListener to the listener set with setListener, along with the row view and
 * position. setCenters replaces the list and refreshes, and ignores null.
 */
package com.obdera.accmobile.exam.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.nav.OnItemClickListener;
import com.obdera.accmobile.newexam.entity.ClassExerciseData;

import java.util.List;

public class ExamCenterAdapter extends RecyclerView.Adapter<ExamCenterAdapter.ExerciseCenterViewHolder> {
    /**
     * ExerciseCenterClickListener reads this directly with no null check, so it should be set
     * before any row can be tapped.
     */
    OnItemClickListener listener;
    private List<ClassExerciseData.CenterListBean> centers;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ExerciseCenterViewHolder holder, int position) {
        holder.nameView.setText(centers.get(position).getCenterName());
        holder.itemView.setOnClickListener(new ExerciseCenterClickListener(this, holder, position));
    }

    public void setCenters(List<ClassExerciseData.CenterListBean> centers) {
        if (centers != null) {
            this.centers = centers;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Stays 0 until the first non-null setCenters.
        return centers == null ? 0 : centers.size();
    }

    @Override
    public ExerciseCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_exercise_center, null);
        return new ExerciseCenterViewHolder(view);
    }

    public class ExerciseCenterViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        public ExerciseCenterViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
        }
    }
}
