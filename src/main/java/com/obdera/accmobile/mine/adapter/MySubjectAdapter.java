package com.obdera.accmobile.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.accmobile.coursenew.entity.CourseSubject;

import java.util.List;

/**
 * The bought subjects on the study tab, one name a row. A tap opens the subject's course detail as
 * bought.
 */
public class MySubjectAdapter extends RecyclerView.Adapter<MySubjectAdapter.SubjectViewHolder> {
    private List<CourseSubject> subjects;

    /** Does not notify the adapter, so the caller must refresh it. */
    public void setSubjects(List<CourseSubject> subjects) {
        this.subjects = subjects;
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        TextView name = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        name.setPadding(padding, padding, padding, padding);
        name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SubjectViewHolder(name);
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder holder, int position) {
        final CourseSubject subject = subjects.get(position);
        holder.nameView.setText(subject.getEduSubjectName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseNavigator.openCourseDetail(v.getContext(), subject.getEduSubjectID(),
                        subject.getEduSubjectName(), subject.getBoardID(), subject.getCourseID(),
                        subject.getCourseEduID(), subject.getIsQuestions(), true, subject.getEduSubjectID(),
                        subject.getCourseEduName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjects == null ? 0 : subjects.size();
    }

    /** One subject row. */
    static class SubjectViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        SubjectViewHolder(TextView nameView) {
            super(nameView);
            this.nameView = nameView;
        }
    }
}
