/*
 * Once the MediaPlayer is prepared, calls prepare() on the FileDownloader host and then starts its
 * player.
 */
package photo.picker;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {

    final FileDownloader host;

    PreparedListener(FileDownloader audio) {
        host = audio;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        host.prepare();
        host.player.start();
    }
}
