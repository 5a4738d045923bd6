/*
 * Serves the AudioAidlInterface binder for a BaseAudioService: every call except setPlaylist is
 * passed to the controller field of the wrapped service, looked up afresh on each call. When the
 * service or its controller is null, the call is skipped with a logged warning. In that case
 * queries return fixed defaults: 0 for numbers, false for setMute, true for isPlaying and isMuted,
 * 1.0 for speed and null for the item. setPlaylist goes to the service's playList method instead,
 * so it needs only the service, not a controller.
 */
package com.obdera.briderix.base.audio;

import android.os.RemoteException;

import com.obdera.briderix.base.BaseAudioPlayerViewController;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.framework.log.Logger;
import app.player.AudioAidlInterface;
import app.player.AudioCallback;
import app.player.PlayerSettings;

import java.lang.ref.WeakReference;
import java.util.List;

public class AudioServiceStub<T extends BaseAudioService> extends AudioAidlInterface.Stub {
    private WeakReference<T> serviceRef;
    /**
     * Holds the constructor's argument, read back from the new weak reference while the argument
     * still keeps it reachable; every method uses this field.
     */
    private T service;

    public AudioServiceStub(T service) {

        serviceRef = new WeakReference<T>(service);
        this.service = serviceRef.get();

    }

    @Override
    public int getPlayStatus() throws RemoteException {
        // Each method checks availability and then calls getController() again, so both lookups
        // read the controller at call time.
        if (!isControllerUnavailable()) {
            return getController().getPlayStatus();
        }
        return 0;
    }

    @Override
    public int getStateAt(int duration) throws RemoteException {
        if (!isControllerUnavailable()) {
            return getController().getStateAt(duration);
        }
        return 0;
    }

    @Override
    public int getDurationAt(int duration) throws RemoteException {
        if (!isControllerUnavailable()) {
            return getController().getDurationAt(duration);
        } else {
            return 0;
        }
    }

    @Override
    public void toggleRepeat() throws RemoteException {
        if (!isControllerUnavailable()) {
            getController().toggleRepeat();
        }
    }

    @Override
    public void play() throws RemoteException {
        if (!isControllerUnavailable()) {
            getController().play();
        }
    }

    @Override
    public void togglePlayPause() throws RemoteException {
        // togglePlayPause and setSpeed use an early return, with the same effect as the guarded
        // calls elsewhere.
        if (isControllerUnavailable()) {
            return;
        }
        getController().togglePlayPause();
    }

    @Override
    public void seekTo(int speed) throws RemoteException {
        if (!isControllerUnavailable()) {
            getController().seekTo(speed);
        }
    }

    @Override
    public void pause() throws RemoteException {
        if (!isControllerUnavailable()) {
            getController().pause();
        }
    }

    @Override
    public void playNext() throws RemoteException {
        if (!isControllerUnavailable()) {
            getController().playNext();
        }
    }

    @Override
    public void fastForward() throws RemoteException {
        if (!isControllerUnavailable()) {
            getController().fastForward();
        }
    }

    @Override
    public boolean setMute(boolean mute) throws RemoteException {
        if (!isControllerUnavailable()) {
            return getController().setMute(mute);
        }
        return false;
    }

    @Override
    public void playPrevious() throws RemoteException {
        if (!isControllerUnavailable()) {
            getController().playPrevious();
        }
    }

    @Override
    public void setSpeed(float v) throws RemoteException {
        // Logged before the availability check, so the requested speed is recorded even when it is
        // then dropped.
        Logger.debug("IAudioServiceStub", "setSpeed: speed - " + v);
        if (isControllerUnavailable()) {
            return;
        }
        getController().setSpeed(v);
    }

    @Override
    public boolean isPlaying() throws RemoteException {
        if (!isControllerUnavailable()) {
            return getController().isPlaying();
        }
        // With no controller this query reports true, as isMuted does below.
        return true;
    }

    @Override
    public void rewind() throws RemoteException {
        if (isControllerUnavailable()) {
            return;
        }
        // The shared PlayerSettings switch is turned off before the controller rewinds, and only
        // when a controller exists.
        PlayerSettings.getInstance().disableSystemPlayer();
        getController().rewind();
    }

    @Override
    public int getBasePlayerType() throws RemoteException {
        if (!isControllerUnavailable()) {
            return getController().getBasePlayerType();
        }
        return 0;
    }

    @Override
    public float getSpeed() throws RemoteException {
        if (!isControllerUnavailable()) {
            return getController().getSpeed();
        }
        // 1.0 is the neutral speed fallback, matching the manager's own default.
        return 1.0f;
    }

    @Override
    public boolean isMuted() throws RemoteException {
        if (!isControllerUnavailable()) {
            return getController().isMuted();
        }
        return true;
    }

    @Override
    public void addCallback(AudioCallback cb) throws RemoteException {
        if (!isControllerUnavailable()) {
            // The controller holds a single callback: adding one replaces any earlier one.
            getController().setCallback(cb);
        }
    }

    @Override
    public void stop() throws RemoteException {
        if (!isControllerUnavailable()) {
            getController().stop();
        }
    }

    @Override
    public void setLoopRange(int start, int end, int flag) throws RemoteException {
        if (!isControllerUnavailable()) {
            getController().setLoopRange(start, end, flag);
        }
    }

    @Override
    public void release() throws RemoteException {
        if (!isControllerUnavailable()) {
            getController().release();
        }
    }

    @Override
    public void setPlaylist(List<PlayerItem> playerItems, int position) throws RemoteException {
        // Copied to a local so the null check and the call use the same reference; no controller
        // is required here.
        T service = this.service;
        if (service != null) {
            service.playList(playerItems, position);
        }
    }

    @Override
    public void reset() throws RemoteException {
        if (!isControllerUnavailable()) {
            getController().reset();
        }
    }

    @Override
    public PlayerItem getPlayerItem() throws RemoteException {
        if (!isControllerUnavailable()) {
            return getController().getPlayerItem();
        }
        return null;
    }

    @Override
    public int getDuration() {
        if (!isControllerUnavailable()) {
            return getController().getDuration();
        }
        return 0;
    }

    @Override
    public void clearPlaylist() throws RemoteException {
        if (!isControllerUnavailable()) {
            getController().clearPlaylist();
        }
    }

    @Override
    public int getPosition() {
        if (!isControllerUnavailable()) {
            return getController().getPosition();
        }
        return 0;
    }

    @Override
    public void removeCallback(AudioCallback cb) throws RemoteException {
        if (!isControllerUnavailable()) {
            // Clears the controller's callback whichever callback object is passed in.
            getController().setCallback(null);
        }
    }

    private boolean isServiceNull() {
        return service == null;
    }

    /**
     * Returns null when either the service or its controller is null.
     */
    private BaseAudioPlayerViewController getController() {
        if (!isServiceNull()) {
            if (service.controller != null) {
                return service.controller;
            }
        }
        return null;
    }

    /**
     * Logs a warning on each failed check, so every call made while the controller is missing
     * leaves one log line.
     */
    private boolean isControllerUnavailable() {
        if (getController() == null) {
            Logger.warn("IAudioServiceStub", "isBasePlayerControllerNull getBasePlayerController is null~");
            return true;
        }
        return false;
    }

}
