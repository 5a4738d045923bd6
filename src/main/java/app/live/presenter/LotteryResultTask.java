/*
 * Forwards a lottery result to the presenter's lottery module, together with the presenter's view
 * as it stands when the task runs.
 */
package app.live.presenter;

class LotteryResultTask implements Runnable {
    final LivePresenter presenter;
    final boolean success;
    final String lotteryId;
    final String winnerName;
    final String prizeName;

    /**
     * LivePresenter.onLotteryResult passes the SDK's user id into winnerName and the user name
     * into prizeName.
     */
    LotteryResultTask(LivePresenter presenter, boolean success, String lotteryId, String winnerName, String prizeName) {
        this.presenter = presenter;
        this.success = success;
        this.lotteryId = lotteryId;
        this.winnerName = winnerName;
        this.prizeName = prizeName;
    }

    @Override
    public void run() {
        presenter.lotteryModule.showLotteryResult(presenter.view, success, lotteryId, winnerName, prizeName);
    }
}
