/*
 * Handles a tap on the all-chapters option in the type popup. It stores typeOptions[0] as the
 * owner's selection and posts false on "set_video_type", which makes the owner reload the full
 * chapter list.
 */
package com.obdera.accmobile.audio.chapter;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

class AllChaptersClickListener implements View.OnClickListener {

  final ChapterListFragment owner;

  AllChaptersClickListener(ChapterListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    EventTracker.onClick(view);
    owner.selectedType = owner.typeOptions[0];
    owner.typeLabel.setText(owner.selectedType);
    EventBus.getDefault().post(false, "set_video_type");
    owner.typePopup.dismiss();
    owner.typeArrow.setImageResource(R.drawable.audio_expand_console_more_arrow);

    // Clearing the reference makes the next showTypePopup call build a new popup window.
    owner.typePopup = null;
  }
}
