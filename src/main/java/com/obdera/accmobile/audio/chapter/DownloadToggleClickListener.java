/*
 * Acts as the retry action of the chapter list's error view. It reloads the free list or the full
 * list through the controller, following the owner's showFreeVideo flag. The shared
 * downloadCallback then calls loadChapters.
 */
package com.obdera.accmobile.audio.chapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.player.CoursePlayerController;

class DownloadToggleClickListener implements View.OnClickListener {

  final ChapterListFragment owner;

  DownloadToggleClickListener(ChapterListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    EventTracker.onClick(view);
    if (owner.showFreeVideo) {
      CoursePlayerController.getInstance().loadFreeVideoList(owner.downloadCallback);
    } else {
      CoursePlayerController.getInstance().loadVideoList(owner.downloadCallback);
    }
  }
}
