package com.obdera.dlbizplayer.base;

import com.obdera.briderix.domain.PlayerItem;

import app.paper.model.TimeNode;

import java.util.List;

public interface PlayerContract {

  /**
   * Player events delivered to a listener. Item events carry the PlayerItem concerned, and
   * position events carry an int position.
   */
  interface PlayerCallback {
    void onItemChanged(PlayerItem playItem);

    void onItemSelected(PlayerItem playItem);

    void onPlayPaused();

    void onPlayStart();

    void onPlayComplete();

    void onPositionChanged(int position);

    void onItemProgress(PlayerItem playerItem, int position);

    void onSeekRequested(int position);

    void onPapersLoaded(List<TimeNode> times);

    void onItemRemoved(PlayerItem playItem);

    void onPlayerStop();

    /** Asked to save the study record of the item now, e.g. before the player goes away. */
    void updateRecordInfo();

  }

}
