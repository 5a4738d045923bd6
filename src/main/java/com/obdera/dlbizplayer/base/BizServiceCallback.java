package com.obdera.dlbizplayer.base;

import com.obdera.briderix.domain.PlayerItem;

import java.util.List;

/**
 * The audio service as the biz player manager sees it: something it can hand a play list and
 * the position to start at.
 */
public interface BizServiceCallback {

    void playList(List<PlayerItem> playerItems, int position);
}
