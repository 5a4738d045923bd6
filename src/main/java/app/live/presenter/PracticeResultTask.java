/*
 * Announces a practice submission result with a message, then shows the result in the presenter's
 * view through the practice module.
 */
package app.live.presenter;

import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;

import app.resource3.StringRes;

class PracticeResultTask implements Runnable {
    final LivePresenter presenter;
    final PracticeSubmitResultInfo result;

    PracticeResultTask(LivePresenter presenter, PracticeSubmitResultInfo result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        // When offline, showMessage posts the toast to the main looper, so it can appear after the
        // result.
        presenter.showMessage(presenter.context.getString(StringRes.live_show_practice_result));
        presenter.practiceModule.showPracticeResult(presenter.view, result);
    }
}
