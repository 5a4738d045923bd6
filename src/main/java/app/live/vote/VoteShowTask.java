/*
 * Applies a vote result when the handler runs it. It loads the JSON into the panel, calls b(view)
 * if inVoteMode is set and a(view) otherwise, then sets dismissed.
 */
package app.live.vote;

import android.view.View;

import org.json.JSONObject;

class VoteShowTask implements Runnable {
    final VotePopup popup;
    final JSONObject json;
    final View view;

    VoteShowTask(VotePopup popup, JSONObject json, View view) {
        this.popup = popup;
        this.json = json;
        this.view = view;
    }

    @Override
    public void run() {
        // votePanel is non-null here because showResult calls initPanel before posting, and
        // nothing shown sets it back to null.
        popup.votePanel.a(json);
        if (popup.inVoteMode) {
            popup.votePanel.b(view);
        } else {
            popup.votePanel.a(view);
        }
        popup.dismissed = true;
    }
}
