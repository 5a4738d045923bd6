/*
 * Shows a plain list of course subjects by name and sends taps on a row to SubjectClickListener.
 * setSubjects only swaps the list, so the caller must notify the adapter. The context captured in
 * onCreateViewHolder is what the listener uses to open the course detail screen.
 */
package com.obdera.accmobile.course.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.webcast.R;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {
    Context context;
    private List<CourseSubject> subjects;

    @Override
    public SubjectAdapter.SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(R.layout.itemview_course_subject, parent, false);
        return new SubjectAdapter.SubjectViewHolder(root);
    }

    public void setSubjects(List<CourseSubject> subjects) {
        this.subjects = subjects;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (subjects == null) ? 0 : subjects.size();
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder holder, int position) {
        CourseSubject subject = subjects.get(position);
        // A null subject leaves the name text as it was, and its listener ignores taps.
        if (subject != null){
            holder.nameText.setText(subject.getEduSubjectName());
        }
        holder.itemView.setOnClickListener(new SubjectClickListener(this, subject));
    }


    /**
     * Holds the subject name view, looked up once from itemview_course_subject.
     */
    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            nameText =  (TextView) itemView.findViewById(R.id.subject_name_text);
        }
    }
}
