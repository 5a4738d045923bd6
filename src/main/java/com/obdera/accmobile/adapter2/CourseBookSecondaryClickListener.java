/*
 * Records a tap on a book card's container with EventTracker, then passes the card's book to the
 * adapter's secondaryClickListener, which is read at tap time and skipped when null.
 */
package com.obdera.accmobile.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursefree.entity.CourseBook;

class CourseBookSecondaryClickListener implements View.OnClickListener {
  final CourseBookAdapter adapter;
  final CourseBook book;

  CourseBookSecondaryClickListener(CourseBookAdapter adapter, CourseBook book) {
    this.adapter = adapter;
    this.book = book;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onClick(v);
    if (adapter.secondaryClickListener != null) {
      adapter.secondaryClickListener.accept(book);
    }
  }
}
