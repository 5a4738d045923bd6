/*
 * Opens PersonalActivity for a tapped teacher row through launchWithEventTag. It passes
 * "AnswerTearcherView", the value 2 and the user ID of the teacher at the stored position. Unlike
 * the other listeners, it tracks no search-result event.
 */
package com.obdera.accmobile.search.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.telnofen.questionlibray.mine.ui.PersonalActivity;

class TeacherClickListener implements
        android.view.View.OnClickListener {
    
    TeacherAdapter adapter;
    /**
     * The position captured when the row was bound, used as the list index at click time.
     */
    int position;
    
    TeacherClickListener(TeacherAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        PersonalActivity.launchWithEventTag(adapter.context, "AnswerTearcherView", 2,
                adapter.teachers.get(position).getUserID());
    }

}
