package app.lib.player.listener;

import com.obdera.briderix.domain.PlayerItem;

/**
 * Told by a player controller what its player does: created, prepared, playing, paused, seeking,
 * speed, errors, moving through the list, and its play and view states.
 */
public interface PlayerStateListener {

    /** A player was built for the item; the listener decides when it starts. */
    void onPlayerCreated(PlayerItem playerItem, int playerType);

    void onPrepared();

    /** The play button was pressed; the listener starts playback. */
    void onPlayClicked();

    void onPlay(int position, int duration, float speed);

    void onPause();

    void onSeekComplete(int position, float speed);

    void onSpeedChanged(int position, float speed);

    void onError(int what, int extra);

    void onNextItem();

    void onPreviousItem();

    void onStateChanged(int playStatus);

    void onViewStateChanged(int viewState);

    /** The view is about to save its state; the listener saves the play position. */
    void saveState();

    /** Lets go of what the listener holds; the fragment players call it when they close. */
    default void clear() {
    }

    /** Buffering, completion, errors, seeking and stopping, as the fragment players receive them. */
    interface Callback {

        void onBufferStart();

        void onBufferEnd();

        void onCompleted();

        void onError();

        void onSeekComplete();

        void onStop();
    }
}
