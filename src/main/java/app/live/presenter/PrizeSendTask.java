/*
 * Shows a sent prize in the presenter's view through the prize module.
 */
package app.live.presenter;

class PrizeSendTask implements Runnable {
    final LivePresenter presenter;
    final int type;
    final String prizeId;
    final String prizeName;

    /**
     * LivePresenter.onPrizeSend passes the user name as prizeId and the user id as prizeName.
     */
    PrizeSendTask(LivePresenter presenter, int type, String prizeId, String prizeName) {
        this.presenter = presenter;
        this.type = type;
        this.prizeId = prizeId;
        this.prizeName = prizeName;
    }

    /**
     * Any other type value leaves the view unchanged.
     */
    @Override
    public void run() {
        // only prize type 1 is shown
        if (type == 1) {
            presenter.prizeModule.sendPrize(presenter.view, prizeId, prizeName);
        }
    }
}
