package com.obdera.dlbizplayer.video;

import com.obdera.briderix.domain.PlayerItem;

/**
 * Told by the video player manager when the video changes, when playback starts, pauses or
 * completes, and when the viewer asks to share or download the item.
 */
public interface BizPlayerListener {

    void onVideoChanged(String videoId);

    void onPlayStart(PlayerItem item);

    void onPlayPause(PlayerItem item);

    void onPlayComplete(PlayerItem item);

    void onShare(PlayerItem item);

    void onDownload(PlayerItem item);
}
