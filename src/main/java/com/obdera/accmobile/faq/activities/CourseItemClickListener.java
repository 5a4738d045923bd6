/*
 * Opens FaqCategoryActivity for the tapped course row and passes the matching Board from
 * FaqCourseActivity's boards list as the "board" extra.
 */
package com.obdera.accmobile.faq.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.faq.entity.Board;

class CourseItemClickListener implements AdapterView.OnItemClickListener {
    final FaqCourseActivity activity;
    
    CourseItemClickListener(final FaqCourseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // position counts the list header
        final Board board = (Board)this.activity.boards.get(position - 1);
        final Intent intent = new Intent(this.activity.context, FaqCategoryActivity.class);
        // putExtra accepts the Board only because Board is Serializable or Parcelable.
        intent.putExtra("board", board);
        this.activity.startActivity(intent);
    }
}
