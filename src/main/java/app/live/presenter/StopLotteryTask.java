/*
 * Stops the lottery display for the given lottery id in the presenter's view, through the
 * presenter's lottery module.
 */
package app.live.presenter;

class StopLotteryTask implements Runnable {
    final LivePresenter presenter;
    final String lotteryId;

    StopLotteryTask(LivePresenter presenter, String lotteryId) {
        this.presenter = presenter;
        this.lotteryId = lotteryId;
    }

    @Override
    public void run() {
        presenter.lotteryModule.stopLottery(presenter.view, lotteryId);
    }
}
