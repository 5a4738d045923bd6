/*
 * Closes the hosting activity when the back button is tapped, after recording the click. Nothing
 * happens if the fragment has no activity.
 */
package com.obdera.accmobile.audio.chapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {

  final ChapterListFragment owner;

  BackClickListener(ChapterListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    EventTracker.onClick(view);
    if (owner.getActivity() != null) {
      owner.getActivity().finish();
    }
  }
}
