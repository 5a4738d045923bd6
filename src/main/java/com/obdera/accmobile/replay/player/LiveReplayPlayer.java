/*
 * Replay player whose abstract hooks all forward to the DWLiveReplay singleton. Document recovery,
 * speed, pause, start and stop therefore act on that shared replay instance and not on the
 * inherited player methods.
 */
package com.obdera.accmobile.replay.player;

import android.support.v4.app.FragmentActivity;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;

public class LiveReplayPlayer  extends BaseReplayPlayer {
	
	
  public LiveReplayPlayer(FragmentActivity activity)
  {
    super(activity);
  }

  @Override
  public void recoverDoc()
  {
	  DWLiveReplay.getInstance().recoverDoc();
  }

  @Override
  public void applyPlaybackSpeed(float speed) {
	  DWLiveReplay.getInstance().setSpeed(speed);
  }

  @Override
  public void pauseReplay()
  {
	  DWLiveReplay.getInstance().pause();
  }

  @Override
  public void startPlayback() {
	  DWLiveReplay.getInstance().start();
  }

  @Override
  public void stopReplay() {
	  DWLiveReplay.getInstance().stop();
  }
}
