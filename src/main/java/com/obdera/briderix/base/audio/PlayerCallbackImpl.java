/*
 * Receives the service's playback events as an AudioCallback binder object and hands each one to
 * the manager singleton's playerView or listener. Both fields are read anew on every event, and an
 * event is dropped when its target is null. Events that arrive after unbindService has released
 * the view are therefore ignored.
 */
package com.obdera.briderix.base.audio;

import android.os.RemoteException;

import app.player.AudioCallback;

public class PlayerCallbackImpl extends AudioCallback.Stub {

    @Override
    public void onSizeChanged(int videoWidth, int videoHeight) throws RemoteException {
        if (!isAudioViewMissing()) {
            AudioServiceManager.getInstance().playerView.onStateChanged(videoWidth, videoHeight);
        }
    }

    @Override
    public void onPlayStateChanged(boolean isCompleted) throws RemoteException {
        if (!isAudioViewMissing()) {
           AudioServiceManager.getInstance().playerView .setLocked(isCompleted);
        }
    }

    @Override
    public void onPrepared() throws RemoteException {
        if (!isAudioViewMissing()) {
            // When the service reports it is prepared, the attached view starts playing its
            // current item.
            AudioServiceManager.getInstance().playerView.playCurrentItem();
        }
    }

    @Override
    public void onCompletion() throws RemoteException {
        if (!isManagerListenerMissing()) {
            AudioServiceManager.getInstance().listener.onCompletion();
        }
    }

    @Override
    public boolean isPlaying() {
        if (!isAudioViewMissing()) {
            return AudioServiceManager.getInstance().playerView.showNoNetworkTip();
        }
        return false;
    }

    /**
     * Gates onCompletion and onProgressChanged; view events use isAudioViewMissing instead.
     */
    private boolean isManagerListenerMissing() {
        return AudioServiceManager.getInstance() == null || AudioServiceManager.getInstance().listener == null;
    }

    @Override
    public void onSpeedChanged(float percent) throws RemoteException {
        if (!isAudioViewMissing()) {
            AudioServiceManager.getInstance().playerView.setBufferProgress(percent);
        }
    }

    @Override
    public void onError(String msg) throws RemoteException {
        if (!isAudioViewMissing()) {
            AudioServiceManager.getInstance().playerView.showErrorMessage(msg);
        }
    }

    /**
     * Passes the service's current position to the manager's listener, if there is one.
     */
    @Override
    public void onProgressChanged() throws RemoteException {
        if (!isManagerListenerMissing()) {
            // getPosition makes a further call back into the service through the manager, and
            // yields 0 once the manager has no service.
            AudioServiceManager.getInstance().listener.onProgressUpdate(AudioServiceManager.getInstance().getPosition());
        }
    }

    private boolean isAudioViewMissing() {
        return AudioServiceManager.getInstance() == null || AudioServiceManager.getInstance().playerView == null;
    }

}
