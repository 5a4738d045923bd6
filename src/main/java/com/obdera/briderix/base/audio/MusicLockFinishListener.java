/*
 * Finishes the lock-screen activity it was built with when a SlidingFinishLayout reports that its
 * slide-out animation has completed.
 */
package com.obdera.briderix.base.audio;

class MusicLockFinishListener implements SlidingFinishLayout.OnSlidingFinishListener {

    final MusicLockActivity activity;

    MusicLockFinishListener(MusicLockActivity musicLockActivity) {
        activity = musicLockActivity;
    }

    @Override
    public void onSlidingFinish() {
        activity.finish();
    }
}
