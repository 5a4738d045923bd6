/*
 * Edit button of the download-video screen: it clears pending state first, then leaves edit mode
 * through handleBack when editMode is on, or otherwise toggles the popup.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DownloadVideoEditClickListener
  implements View.OnClickListener
{
  final DownloadVideoActivity activity;

  DownloadVideoEditClickListener(DownloadVideoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    EventTracker.onClick(view);
    this.activity.resetPendingState();
    if (this.activity.editMode)
    {
      this.activity.handleBack();
      return;
    }
    this.activity.togglePopup();
  }
}
