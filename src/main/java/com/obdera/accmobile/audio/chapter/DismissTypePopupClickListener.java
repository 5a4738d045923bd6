/*
 * Handles a tap on the popup's background. It closes the popup without changing the selection,
 * resets the label to selectedType and the arrow to its collapsed image. typePopup is kept, so the
 * next open reuses it.
 */
package com.obdera.accmobile.audio.chapter;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DismissTypePopupClickListener implements View.OnClickListener {

  final ChapterListFragment owner;

  DismissTypePopupClickListener(ChapterListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    EventTracker.onClick(view);
    if (owner.typePopup != null) {
      owner.typePopup.dismiss();
      owner.typeLabel.setText(owner.selectedType);
      owner.typeArrow.setImageResource(R.drawable.audio_expand_console_more_arrow);
    }
  }
}
