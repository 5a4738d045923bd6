/*
 * Completes the controller fetch that loadChapters starts when an unpurchased user has no local
 * parts. It re-reads the parts for the captured courseware and passes them, possibly null, to
 * onChaptersLoaded.
 */
package com.obdera.accmobile.audio.chapter;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.player.CompletionCallback;
import com.obdera.accmobile.course.db.FreeVideoLookup;

class CwareChaptersCallback implements CompletionCallback {

  final ChapterListFragment owner;
  final Cware cware;

  CwareChaptersCallback(ChapterListFragment owner,
                               Cware cware) {
    this.owner = owner;
    this.cware = cware;
  }

  @Override
  public void onFinished() {
    owner.chapters = FreeVideoLookup.getVideoParts(cware.getCwID(), false);
    owner.onChaptersLoaded(owner.chapters);
  }
}
