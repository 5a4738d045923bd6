/*
 * Records a tap on a message grid item with EventTracker and hands that item's message to the grid
 * adapter's itemClickListener, which is read at tap time and skipped when null.
 */
package com.obdera.accmobile.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursefree.entity.CourseMessage;

class CourseMessageClickListener implements View.OnClickListener {
  final CourseMessageGridAdapter owner;
  final CourseMessage message;

  CourseMessageClickListener(CourseMessageGridAdapter owner, CourseMessage message) {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onClick(v);
    if (owner.itemClickListener != null) {
      owner.itemClickListener.handle(message);
    }
  }
}
