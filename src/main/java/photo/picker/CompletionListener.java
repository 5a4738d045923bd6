/*
 * On media playback completion, calls finish() on the FileDownloader host and then clears the
 * host's repeat flag if it was set.
 */
package photo.picker;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final FileDownloader host;

    CompletionListener(FileDownloader audio) {
        host = audio;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        host.finish();
        if (host.repeat) {
            host.repeat = false;
        }
    }
}
