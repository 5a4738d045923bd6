/*
 * Announces through presenter.showMessage that a practice was closed, then asks the practice
 * module to close that practice by its id.
 */
package app.live.presenter;

import app.resource3.StringRes;

class PracticeCloseTask implements Runnable {
    final LivePresenter presenter;
    final String practiceId;

    PracticeCloseTask(LivePresenter presenter, String practiceId) {
        this.presenter = presenter;
        this.practiceId = practiceId;
    }

    @Override
    public void run() {
        presenter.showMessage(presenter.context.getString(StringRes.live_practice_close));
        presenter.practiceModule.closePractice(practiceId);
    }
}
