/*
 * Callback set on the manager for business actions; the player view calls onBuy, onShare,
 * onEvaluate and onItemPlayed when the manager's callback field is set.
 */
package com.obdera.dlbizplayer.video;

import com.obdera.briderix.domain.PlayerItem;

public interface PlayerActionListener {
    void onShare(PlayerItem item);

    void onEvaluate(PlayerItem item);

    void onItemPlayed(PlayerItem playerItem);

    void onItemOpened(PlayerItem playerItem);

    void onNoteChanged(String content);

    void onBuy(PlayerItem item);
}
