/*
 * Hides the vote and rollcall popups on the view handed to attachView; that view is not stored as
 * the presenter's view.
 */
package app.live.presenter;

import android.view.View;

class ViewBindTask implements Runnable {
    final LivePresenter presenter;
    final View view;

    ViewBindTask(LivePresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void run() {
        presenter.voteModule.hideVote(view);
        presenter.rollCallModule.hidePopup(view);
    }
}
