/*
 * Shows a course's study-heart entries in a nested RecyclerView. The layout manager and
 * StudyHeartAdapter are created once in the constructor. Each bind then hands the current entry
 * list to that same adapter.
 */
package com.obdera.accmobile.coursefree.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.webcast.R;
import com.obdera.accmobile.adapter2.StudyHeartAdapter;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseFreeStudyHeart;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

public class MoreItemHolder extends CourseColumnViewHolder {

    private RecyclerView recyclerView;
    private StudyHeartAdapter heartAdapter;

    public MoreItemHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_study_heart);
        DLLinearLayoutManager layoutManager= new DLLinearLayoutManager(itemView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        heartAdapter = new StudyHeartAdapter();
        recyclerView.setAdapter(heartAdapter);
    }

    @Override
    public void bindData(int columnType, CourseFreeClume clume) {
        List<CourseFreeStudyHeart> freeStudyHearts = clume.getFreeStudyHearts();
        // A null list skips the update, so the adapter keeps the previous entries.
        if (freeStudyHearts != null) {
            heartAdapter.setHearts(freeStudyHearts);
            // The adapter is told that all of its data changed, so every row is redrawn after
            // setHearts.
            heartAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void clear() {

    }
}
