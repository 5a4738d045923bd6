/*
 * Handles taps on a subject row in the major screen's expandable list by reading the SubjectList
 * at courses[group].subjectLists[child]. It then opens FaqCategoryActivity with a Board built from
 * the subject's name and board ID, or shows a toast if that ID is empty.
 */
package com.obdera.accmobile.faq.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.faq.entity.Board;
import com.obdera.accmobile.faq.entity.CoursesMsg;
import com.obdera.accmobile.faq.entity.SubjectList;
import com.obdera.framework.util.ToastUtils;

class MajorChildClickListener implements ExpandableListView.OnChildClickListener {
    final FaqMajorActivity activity;
    
    MajorChildClickListener(final FaqMajorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
        EventTracker.logChildClick(this, parent, v, groupPosition, childPosition, id);
        // groupPosition indexes the activity's courses list and childPosition indexes that
        // course's subject list, so both lists must match what the adapter shows.
        final SubjectList subjectList = (SubjectList)((CoursesMsg)this.activity.courses.get(groupPosition)).getSubjectLists().get(childPosition);
        final Board board = new Board();
        if (TextUtils.isEmpty(subjectList.getBoardID())) {
            ToastUtils.show(this.activity, "\u8be5\u8bfe\u7a0b\u6682\u4e0d\u63d0\u4f9b\u7b54\u7591");
        }
        else {
            board.setBoardName(subjectList.getEduSubjectName());
            board.setBoardID(subjectList.getBoardID());
            final Intent intent = new Intent(this.activity.context, FaqCategoryActivity.class);
            intent.putExtra("board", board);
            this.activity.startActivity(intent);
        }
        // Returning false tells ExpandableListView that the click was not consumed, so its default
        // child-click handling still runs.
        return false;
    }
}
