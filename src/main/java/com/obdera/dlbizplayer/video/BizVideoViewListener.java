/*
 * Lets a holder hear of each status change of BizVideoPlayerView through onStatusChanged.
 */
package com.obdera.dlbizplayer.video;

public interface BizVideoViewListener {
    void onViewChanged();
}
