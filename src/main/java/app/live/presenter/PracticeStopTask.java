/*
 * Announces the end of a practice through presenter.showMessage, then tells the practice module to
 * stop the practice with the stored id.
 */
package app.live.presenter;

import app.resource3.StringRes;

class PracticeStopTask implements Runnable {
    final LivePresenter presenter;
    final String practiceId;

    PracticeStopTask(LivePresenter presenter, String practiceId) {
        this.presenter = presenter;
        this.practiceId = practiceId;
    }

    @Override
    public void run() {
        presenter.showMessage(presenter.context.getString(StringRes.live_practice_end));
        presenter.practiceModule.stopPractice(practiceId);
    }
}
