/*
 * Opens the detail screen for a tapped child row of the course-process list, reading the row's
 * test from the activity's processTests by group and child position.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.CourseProcessListResponse;

//二级被点击

class CourseChildClickListener implements ExpandableListView.OnChildClickListener {
    final CourseProcessActivity activity;

    CourseChildClickListener(CourseProcessActivity courseProcessActivity) {
        this.activity = courseProcessActivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        EventTracker.logChildClick(this, parent, v, groupPosition, childPosition, id);
        // processTests is indexed by group and each group's getCourseProcessTests() by child, so
        // groupPosition 1, childPosition 0 picks the first test of the second group.
        CourseProcessListResponse.StudyProcessTestsBean.CourseProcessTestsBean courseProcessTestsBean = ((CourseProcessListResponse.StudyProcessTestsBean) this.activity.processTests.get(groupPosition)).getCourseProcessTests().get(childPosition);
        if (courseProcessTestsBean != null) {
            int courseID = courseProcessTestsBean.getCourseId();
            int studyID = courseProcessTestsBean.getStudyId();
            Intent intent = new Intent(this.activity, CourseProcessDetailActivity.class);
            // Both IDs travel as int extras under the keys "studyId" and "courseId".
            intent.putExtra("studyId", studyID);
            intent.putExtra("courseId", courseID);
            this.activity.startActivity(intent);
            return true;
        }
        // A null bean also returns true, so the click is reported as handled either way.
        return true;
    }
}
