/*
 * Dismisses the vote panel; unlike the other vote tasks, it does not use the presenter's view.
 */
package app.live.presenter;

class VoteStopTask implements Runnable {
    final LivePresenter presenter;

    VoteStopTask(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.voteModule.dismissPanel();
    }
}
