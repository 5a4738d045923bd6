/*
 * Drives one lazily built vote panel for both a question and its result. inVoteMode is set by
 * showVote, and dismissed is set once VoteShowTask has applied a result. VotePopupDismissListener
 * clears both flags and stamps lastShownTime. showResult posts VoteShowTask through the
 * main-looper handler.
 */
package app.live.vote;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.bokecc.livemodule.live.function.vote.view.s;
import com.obdera.framework.util.CountdownTimer;

import org.json.JSONObject;

public class VotePopup {
    s votePanel;
    private VoteListener voteListener;
    private CountdownTimer handler;
    /**
     * Time in ms of the last dismissPanel call or onDismiss; it is 0 until then.
     */
    long lastShownTime;

    boolean dismissed = false;
    boolean inVoteMode = false;

    public void dismissPanel() {
        // Returns early once VoteShowTask has set dismissed, until onDismiss clears it.
        if (dismissed) {
            return;
        }

        if (votePanel != null) {
            votePanel.a();
            lastShownTime = System.currentTimeMillis();
        }
    }

    public void initPanel(Context c) {
        votePanel = new s(c);
        votePanel.a(voteListener);
        votePanel.a(new VotePopupDismissListener(this));
        handler = new CountdownTimer(Looper.getMainLooper(), new VoteMessageCallback(this));
    }

    void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }

    public void showVote(View parent, int votTime, int duration) {
        if (votePanel == null) {
            initPanel(parent.getContext());
        }
        inVoteMode = true;
        votePanel.a(votTime, duration);
        votePanel.a(parent);
    }

    /**
     * The listener is kept so that a panel built later by initPanel gets it too.
     */
    public void bindListener(VoteListener listener) {
        voteListener = listener;
        if (votePanel != null) {
            votePanel.a(listener);
        }
    }

    public void showResult(View parent, JSONObject data) {
        if (votePanel == null) {
            initPanel(parent.getContext());
        }
        // Example: a close 200 ms ago waits the full 500 ms; a close 800 ms ago, or none yet
        // (lastShownTime 0), runs at once.
        long space = (System.currentTimeMillis() - lastShownTime) > 500 ? 0 : 500;
        handler.runTaskDelayed(new VoteShowTask(this, data, parent), space);
    }

    public void hideVote(View parent) {
        if (inVoteMode || dismissed) {
            if (votePanel != null) {
                votePanel.b(parent);
            }
        }
    }

    public void hidePanel() {
        if (votePanel != null) {
            votePanel.a();
        }
    }
}
