/*
 * Runs when a name is picked in the choice dialog. It closes the activity's dialog if one is held,
 * then plays the video at the positions stored in PlaybackDialogCallback with the picked string as
 * the rate.
 */
package com.obdera.accmobile.newliving.activity.replay;

import com.obdera.accmobile.live.callback.OnNameSelectedListener;

class DialogChoiceCallback implements OnNameSelectedListener {
    final PlaybackDialogCallback playbackCallback;

    DialogChoiceCallback(PlaybackDialogCallback callback) {
        playbackCallback = callback;
    }

    @Override
    public void onNameSelected(String rate) {
        if (playbackCallback.chapterCallback.activity.loadingDialog != null) {
            playbackCallback.chapterCallback.activity.loadingDialog.dismiss();
        }
        playbackCallback.chapterCallback.activity.playVideo(playbackCallback.index, playbackCallback.subIndex, rate);
    }
}
