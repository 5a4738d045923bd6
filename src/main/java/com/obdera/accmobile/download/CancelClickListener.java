/*
 * Click handler for the cancel button of the redownload dialog; it only reports the click to the
 * event tracker.
 */
package com.obdera.accmobile.download;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CancelClickListener implements View.OnClickListener {

  final FileDownloader downloader;

  CancelClickListener(final FileDownloader downloader) {
    this.downloader = downloader;
  }

  @Override
  public void onClick(final View v) {
    EventTracker.onClick(v);
  }
}
