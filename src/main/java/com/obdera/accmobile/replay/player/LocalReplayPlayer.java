/*
 * Replay player backed by DWLiveLocalReplay. Speed and stop go to that singleton, pause and start
 * call the inherited player methods, and document recovery does nothing.
 */
package com.obdera.accmobile.replay.player;

import android.support.v4.app.FragmentActivity;

import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;

public class LocalReplayPlayer  extends BaseReplayPlayer {
    
	public LocalReplayPlayer(FragmentActivity activity)
  {
    super(activity);
  }

  /**
   * Left empty, so the document reload button here only dismisses its dialog.
   */
  @Override
  public void recoverDoc()
  {
  }

  @Override
  public void applyPlaybackSpeed(float speed) {
    DWLiveLocalReplay.getInstance().setSpeed(speed);
  }

  @Override
  public void pauseReplay()
  {
    pause();
  }

  @Override
  public void startPlayback() {
    start();
  }

  @Override
  public void stopReplay() {
    DWLiveLocalReplay.getInstance().stop();
  }
}
