package app.lib.player.listener;

/**
 * The controls a player controller offers its views: play, pause, seek, and where playback stands.
 */
public interface PlayerCallback {

    void play();

    void pause();

    void seekTo(int position);

    boolean isPlaying();

    int getPosition();

    int getDuration();
}
