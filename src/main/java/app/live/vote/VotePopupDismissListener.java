/*
 * On onDismiss, stamps lastShownTime for showResult's 500 ms delay and clears inVoteMode and
 * dismissed, which reopens dismissPanel and makes hideVote do nothing.
 */
package app.live.vote;

import com.bokecc.livemodule.view.f_2;

class VotePopupDismissListener implements f_2.a_2 {
    final VotePopup popup;

    VotePopupDismissListener(VotePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.lastShownTime = System.currentTimeMillis();
        if (popup.inVoteMode) {
            popup.inVoteMode = false;
        }
        if (popup.dismissed) {
            popup.dismissed = false;
        }
    }
}
