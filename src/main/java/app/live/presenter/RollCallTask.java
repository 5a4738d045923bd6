/*
 * Shows the rollcall popup in the presenter's view; count holds the time value that
 * LivePresenter.onRollCall received.
 */
package app.live.presenter;

class RollCallTask implements Runnable {
    final LivePresenter presenter;
    final int count;

    RollCallTask(LivePresenter presenter, int count) {
        this.presenter = presenter;
        this.count = count;
    }

    @Override
    public void run() {
        presenter.rollCallModule.showRollcall(presenter.view, count);
    }
}
