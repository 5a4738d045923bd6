package app.live.vote;

import app.live.module.room.function.vote.model.VoteData;

/**
 * Set through VotePopup.bindListener and handed on to the vote panel.
 */
public interface VoteListener {
    void onVoteSelected(VoteData data);
}
