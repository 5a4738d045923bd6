/*
 * Opens or closes the chapter-type popup when the arrow is tapped, after recording the click.
 */
package com.obdera.accmobile.audio.chapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ShowTypePopupClickListener implements View.OnClickListener {

  final ChapterListFragment owner;

  ShowTypePopupClickListener(ChapterListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    EventTracker.onClick(view);
    owner.showTypePopup();
  }
}
