/*
 * Records a tap on a book cover with EventTracker, then forwards the book bound to that card to
 * the adapter's itemClickListener; nothing is forwarded when no listener is set.
 */
package com.obdera.accmobile.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursefree.entity.CourseBook;

class CourseBookClickListener implements View.OnClickListener {
  final CourseBookAdapter adapter;
  final CourseBook book;

  CourseBookClickListener(CourseBookAdapter adapter, CourseBook book) {
    this.adapter = adapter;
    this.book = book;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onClick(v);
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.handle(book);
    }
  }
}
