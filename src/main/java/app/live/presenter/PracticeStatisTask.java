/*
 * Shows practice statistics in the presenter's view through the practice module, reading
 * presenter.view when the task runs rather than when it was queued.
 */
package app.live.presenter;

import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;

class PracticeStatisTask implements Runnable {
    final LivePresenter presenter;
    final PracticeStatisInfo info;

    PracticeStatisTask(LivePresenter presenter, PracticeStatisInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void run() {
        presenter.practiceModule.showPracticeStatis(presenter.view, info);
    }
}
