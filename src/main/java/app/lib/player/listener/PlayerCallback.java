package app.lib.player.listener;

/**
 * The controls a player controller offers its screen and the audio service.
 */
public interface PlayerCallback {

    void play();

    void pause();

    void seekTo(int position);

    boolean isPlaying();

    int getDuration();

    int getPosition();

    float getSpeed();

    void setSpeed(float speed);

    void release();
}
