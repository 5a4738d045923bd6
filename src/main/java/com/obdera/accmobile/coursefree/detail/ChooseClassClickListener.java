/*
 * Opens ChooseClassDetailsActivity for the course shown in the owning TitleItemHolder, passing the
 * column name and the course's ids and names as string-keyed extras. TitleItemHolder attaches this
 * listener to its detail layout only when the course's detail flag is 1.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursefree.activity.ChooseClassDetailsActivity;

class ChooseClassClickListener implements View.OnClickListener {

    final TitleItemHolder owner;

    ChooseClassClickListener(TitleItemHolder titleItemHolder) {
        this.owner = titleItemHolder;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Intent intent = new Intent(owner.context, ChooseClassDetailsActivity.class);
        // The holder's column name travels under "subjectID". The course's own edu subject id goes
        // separately under "eduSubjectID".
        intent.putExtra("subjectID", owner.getColumnName());
        intent.putExtra("courseID", owner.courseFree.getCourseid());
        intent.putExtra("eduSubjectID", owner.courseFree.getEduSubjectID());
        intent.putExtra("mobileTitle", owner.courseFree.getMobileTitle());
        intent.putExtra("courseEduID", owner.courseFree.getCourseEduID());
        intent.putExtra("eduSubjectName", owner.courseFree.getEduSubjectName());
        owner.context.startActivity(intent);
    }
}
