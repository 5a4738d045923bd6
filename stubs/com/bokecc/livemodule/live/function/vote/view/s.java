// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the vote popup.
package com.bokecc.livemodule.live.function.vote.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.bokecc.livemodule.view.f_2;

import app.live.module.room.function.vote.model.VoteData;

import org.json.JSONObject;

/**
 * The vote popup. The stand-in keeps the vote it is told of but draws no options: votes arrive
 * only from the live-video service, which is not rebuilt here.
 */
public class s extends f_2 {

    /** Told the viewer's choice when they vote. */
    public interface OnVoteSelectedListener {
        void onVoteSelected(VoteData data);
    }

    private OnVoteSelectedListener voteListener;
    private int voteCount;
    private int voteType;
    private JSONObject result;

    public s(Context context) {
        super(context);
    }

    @Override
    protected int b() {
        return 0;
    }

    @Override
    protected Animation c() {
        return null;
    }

    @Override
    protected void e() {
    }

    /**
     * Starts a vote with that many options of that type (single or multiple choice).
     */
    public void a(int voteCount, int voteType) {
        this.voteCount = voteCount;
        this.voteType = voteType;
        result = null;
    }

    /**
     * Takes the result of the vote, to show next.
     */
    public void a(JSONObject result) {
        this.result = result;
    }

    /**
     * Shows the popup again at the parent, with what it holds now.
     */
    @Override
    public void b(View parent) {
        a();
        a(parent);
    }

    /**
     * Sets who is told the viewer's choice.
     */
    public void a(OnVoteSelectedListener listener) {
        voteListener = listener;
    }
}
