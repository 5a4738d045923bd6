/*
 * Passes each message on to VotePopup.handleMessage and returns false, which under the
 * Handler.Callback contract leaves the message unconsumed.
 */
package app.live.vote;

import android.os.Handler;
import android.os.Message;

class VoteMessageCallback implements Handler.Callback {
    final VotePopup popup;

    VoteMessageCallback(VotePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean handleMessage(Message msg) {
        popup.handleMessage(msg);
        return false;
    }
}
