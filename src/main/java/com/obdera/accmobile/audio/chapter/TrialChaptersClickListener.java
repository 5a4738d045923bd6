/*
 * Handles a tap on the trial option. It stores typeOptions[1] as the selection and posts true on
 * "set_video_type", so the owner reloads only the free parts.
 */
package com.obdera.accmobile.audio.chapter;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

class TrialChaptersClickListener implements View.OnClickListener {

  final ChapterListFragment owner;

  TrialChaptersClickListener(ChapterListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    EventTracker.onClick(view);
    owner.selectedType = owner.typeOptions[1];
    EventBus.getDefault().post(true, "set_video_type");
    owner.typeLabel.setText(owner.selectedType);
    owner.typePopup.dismiss();
    owner.typeArrow.setImageResource(R.drawable.audio_expand_console_more_arrow);

    // Clearing the reference makes the next showTypePopup call build a new popup window.
    owner.typePopup = null;
  }
}
