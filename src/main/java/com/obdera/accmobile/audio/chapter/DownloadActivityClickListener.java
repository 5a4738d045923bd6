/*
 * Opens DownloadVideoActivity for the controller's current courseware when the download button is
 * tapped.
 */
package com.obdera.accmobile.audio.chapter;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.DownloadVideoActivity;
import com.obdera.accmobile.player.CoursePlayerController;

class DownloadActivityClickListener implements View.OnClickListener {

  final ChapterListFragment owner;

  DownloadActivityClickListener(ChapterListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    EventTracker.onClick(view);

    Intent intent = new Intent(owner.getActivity(), DownloadVideoActivity.class);
    // The button is only visible to purchased users when the controller's isDownload flag is set.
    // The activity receives mediaType 1 and the courseware as extras.
    intent.putExtra("mediaType", 1);
    intent.putExtra("downloadCware", CoursePlayerController.getInstance().getCware());
    owner.startActivity(intent);
  }
}
