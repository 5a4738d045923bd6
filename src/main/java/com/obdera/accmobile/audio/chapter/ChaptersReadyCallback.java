/*
 * Re-runs the owner's loadChapters once the controller reports that a load started from the error
 * view's retry has finished.
 */
package com.obdera.accmobile.audio.chapter;

import com.obdera.accmobile.player.CompletionCallback;

class ChaptersReadyCallback implements CompletionCallback {

  final ChapterListFragment owner;

  ChaptersReadyCallback(ChapterListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onFinished() {
    owner.loadChapters();
  }
}
