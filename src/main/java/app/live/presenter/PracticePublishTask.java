/*
 * Shows a published practice in the presenter's view; LivePresenter only queues it for a non-null
 * practice that has not been answered.
 */
package app.live.presenter;

import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;

class PracticePublishTask implements Runnable {
    final LivePresenter presenter;
    final PracticeInfo info;

    PracticePublishTask(LivePresenter presenter, PracticeInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void run() {
        presenter.practiceModule.showPractice(presenter.view, info);
    }
}
