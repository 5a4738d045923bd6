package com.obdera.briderix.base;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obdera.briderix.base.audio.BaseAudioService;
import com.obdera.briderix.util.PlayerUtil;

import app.player.AudioCallback;
import app.player.core.BasePlayer;
import app.player.core.PlayerEvent;

/**
 * Controller of audio playback. The audio service holds one without a window and drives it
 * through the binder interface; the audio screen's view extends it. It keeps the play state under
 * the names the audio views use (currentState, currentMode) and reports prepared, completion,
 * errors, state and speed to the service's {@link AudioCallback}.
 */
public class BaseAudioPlayerViewController extends BasePlayerController {

    /** Seek step of rewind and fast forward, in milliseconds. */
    private static final int SEEK_STEP = 15000;

    /** The play state (2 playing, 3 paused …), the same as playStatus. */
    protected int currentState;
    /** The view state, the same as viewState. */
    protected int currentMode;
    /** The player in use, null before the first item is created. */
    protected BasePlayer mediaPlayer;
    /** Where the audio views put their layout. */
    protected FrameLayout container;
    /** Bytes received in the last second, shown as the loading speed. */
    protected int netSpeed;

    private AudioCallback callback;
    private BaseAudioService service;

    public BaseAudioPlayerViewController(Context context) {
        super(context);
    }

    public BaseAudioPlayerViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAudioPlayerViewController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        container = mediaView;
        if (mediaView.getParent() == null) {
            addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setService(BaseAudioService service) {
        this.service = service;
    }

    public AudioCallback getCallback() {
        return callback;
    }

    /** The service's listener; null removes it. */
    public void setCallback(AudioCallback callback) {
        this.callback = callback;
    }

    @Override
    public void createPlayer(com.obdera.briderix.domain.PlayerItem playerItem, int playType) {
        super.createPlayer(playerItem, playType);
        mediaPlayer = basePlayer;
    }

    @Override
    public void createPlayer(com.obdera.briderix.domain.PlayerItem playerItem, int playType, int playerType) {
        super.createPlayer(playerItem, playType, playerType);
        mediaPlayer = basePlayer;
    }

    @Override
    protected void setPlayState(int playStatus, int viewState) {
        int oldState = this.playStatus;
        super.setPlayState(playStatus, viewState);
        currentState = playStatus;
        currentMode = viewState;
        onStateChanged(playStatus, viewState);
        if (callback != null && oldState != playStatus) {
            try {
                callback.onPlayStateChanged(playStatus == 2);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPrepared(PlayerEvent player) {
        super.onPrepared(player);
        onPlayerEvent(player);
        if (callback != null) {
            try {
                callback.onPrepared();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCompletion(PlayerEvent player) {
        super.onCompletion(player);
        if (callback != null) {
            try {
                callback.onCompletion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(PlayerEvent player, int what, int extra) {
        super.onError(player, what, extra);
        showErrorMessage("what=" + what + ", extra=" + extra);
        if (callback != null) {
            try {
                callback.onError(what + "," + extra);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        if (callback != null) {
            try {
                callback.onSpeedChanged(speed);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /** A player became ready; the audio views show the item's title and duration. */
    public void onPlayerEvent(PlayerEvent event) {
    }

    /** The play or view state changed; the audio views update their buttons. */
    public void onStateChanged(int status, int mode) {
    }

    /** The last saved position was restored; the audio views move the seek bar. */
    public void onProgressRestored(int progress) {
    }

    /** Shows or hides the loading indicator; the audio views draw it. */
    protected void showLoading(boolean show) {
    }

    protected void hideGestureTip() {
    }

    /** Whether a horizontal swipe seeks: not for a trial item. */
    protected boolean isGestureSeekEnabled() {
        return !isTrial();
    }

    /** Whether the current item plays from a downloaded file. */
    protected boolean isLocalMedia() {
        return playerItem != null && playerItem.isLocal();
    }

    /** The title bar's back button: leaves the screen. */
    protected void onTitleBack() {
        if (PlayerUtil.getActivity(getContext()) != null) {
            PlayerUtil.getActivity(getContext()).finish();
        }
    }

    /** Shows the tip for a mobile network; false when no tip is needed. */
    public boolean showNoNetworkTip() {
        return false;
    }

    public void showErrorMessage(String message) {
    }

    /** Drops the views' pending work before the controller goes away. */
    public void releaseViews() {
    }

    /** The speed changed; the audio views update the speed label. */
    public void onSpeedChanged() {
    }

    /*
     * The calls below arrive through the audio service's binder. Their names are those of the
     * binder interface; what each does is what the screens that send them expect.
     */

    /** Starts or resumes playback when paused, pauses when playing. */
    public void togglePlayPause() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /** Sent by the play button while playing or paused: pauses, or plays on. */
    public void clearPlaylist() {
        clickPlay();
    }

    /** Sent by the "previous" button: plays the previous item. */
    public void toggleRepeat() {
        playPrevious();
    }

    /** Whether there is no next item (the "next" button is then disabled). */
    public boolean isMuted() {
        return isLastItem();
    }

    /** The current volume of the stream. */
    public int getDurationAt(int streamType) {
        return getVolume(streamType);
    }

    /** The highest volume of the stream. */
    public int getStateAt(int streamType) {
        return getMaxVolume(streamType);
    }

    /** Sets the stream's volume. */
    public void setLoopRange(int streamType, int volume, int flag) {
        setVolume(streamType, volume, flag);
    }

    /** Goes back 15 seconds. */
    public void rewind() {
        seekTo(Math.max(getPosition() - SEEK_STEP, 0));
    }

    /** Goes forward 15 seconds, not past the end. */
    public void fastForward() {
        int duration = getDuration();
        int target = getPosition() + SEEK_STEP;
        seekTo(duration > 0 ? Math.min(target, duration) : target);
    }

    public void stop() {
        stopPlayer();
    }

    /** Stops and lets go of the player; the next item builds a new one. */
    public void reset() {
        stopPlayer();
        release();
        mediaPlayer = null;
    }
}
