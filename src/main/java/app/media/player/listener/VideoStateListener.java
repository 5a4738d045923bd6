package app.media.player.listener;

/**
 * Listeners of a video player's state.
 */
public final class VideoStateListener {

    private VideoStateListener() {
    }

    /**
     * Told when the video's size changes, when the player is released, when a screenshot was
     * saved and when playback moved to audio. Each method has an empty default, so a screen
     * implements the ones it needs.
     */
    public interface IVideoStateListener {

        default void onSizeChanged(int width, int height) {
        }

        default void onRelease() {
        }

        default void onScreenshotSaved(String path) {
        }

        default void onAudioPlay() {
        }

        /** The viewer confirmed switching from video to audio. */
        default void onSwitchRequested() {
        }
    }
}
