package com.obdera.dlbizplayer.base;

import com.obdera.briderix.domain.PlayerItem;

import app.paper.model.TimeNode;

import java.util.List;

/**
 * Told by the video player manager of play progress (once a second while playing), of the screen
 * resuming, of playback starting and of errors; {@link OnItemListener} is told of the play list's
 * items.
 */
public interface BizPlayerListener {

    void onProgress(int position);

    void onResume();

    void onPositionChanged(int position);

    void onPlayStart();

    void onError();

    /** The items of the play list: selected, switched to, prepared, stopped, and the paper's time list. */
    interface OnItemListener {

        void onPlayerItemSelected(PlayerItem playerItem);

        void onPlayerItemChanged(PlayerItem playerItem, int index);

        void onPlayListChanged(List<TimeNode> list);

        void onPlayerItemPrepared(PlayerItem playerItem);

        void onPlayerItemStopped(PlayerItem playerItem);
    }
}
