/*
 * Records a tap on a free course row with EventTracker, then passes the position captured at bind
 * time to the adapter's selectListener, skipping it when no listener is set.
 */
package com.obdera.accmobile.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FreeCourseItemClickListener implements View.OnClickListener {
  final FreeCourseAdapter owner;
  final int position;

  FreeCourseItemClickListener(FreeCourseAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onClick(v);
    if (owner.selectListener != null) {
      owner.selectListener.onItemSelected(position);
    }
  }
}
