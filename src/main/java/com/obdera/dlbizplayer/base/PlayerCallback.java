package com.obdera.dlbizplayer.base;

import com.obdera.briderix.domain.PlayerItem;

import java.util.List;

import app.paper.model.TimeNode;

/**
 * The viewer's actions on the video player (play an item, open the chapters, the teacher, a
 * question, audio, the shop, sharing, a screenshot) and, through {@link StatusListener}, the
 * player's own state.
 */
public interface PlayerCallback {

    void onPlayNext(PlayerItem item, int position);

    void onScreenCapture(String imagePath);

    void onPlayClicked(PlayerItem playerItem);

    void onShowChapter(PlayerItem playerItem);

    void onTeacherClick(PlayerItem playerItem);

    void onAskQuestion(PlayerItem playerItem);

    void onSwitchToAudio(PlayerItem playerItem);

    void onOpenShopping(PlayerItem playerItem);

    void onShare(PlayerItem playerItem);

    /**
     * Play progress and state: the position (milliseconds), idling, a seek that should start
     * playback, a restored item, a switch of video, completion and the paper's time nodes.
     */
    interface StatusListener {

        void onPlayProgress(int currentTime);

        void onPlayerIdle();

        void autoPlayForSeek();

        void onPositionChanged(int playPosition);

        void onRestoreProgress(PlayerItem item);

        void onVideoSwitched();

        void onPlayComplete();

        void onTimeNodesLoaded(List<TimeNode> times);
    }
}
