package app.live.vote;

import com.bokecc.livemodule.live.function.vote.view.s;

import app.live.module.room.function.vote.model.VoteData;

/**
 * Set through VotePopup.bindListener and handed on to the vote panel (whose own listener type it
 * extends).
 */
public interface VoteListener extends s.OnVoteSelectedListener {
    void onVoteSelected(VoteData data);
}
