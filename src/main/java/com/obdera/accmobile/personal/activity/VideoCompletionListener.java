/*
 * Calls start on videoView again each time playback completes, so the video plays repeatedly while
 * the activity is showing it.
 */
package com.obdera.accmobile.personal.activity;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final PersonVideoActivity activity;

    VideoCompletionListener(PersonVideoActivity personVideoActivity) {
        this.activity = personVideoActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.videoView.start();
    }
}
