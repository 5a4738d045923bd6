/*
 * Reacts to a live play status on the UI thread. Only PREPARING does anything, and it resets the
 * presenter's vote and rollcall popups; every other status is ignored.
 */
package app.live.presenter;

import com.bokecc.sdk.mobile.live.DWLive;

class LiveStatusTask implements Runnable {
    final LivePresenter presenter;
    final DWLive.PlayStatus status;

    LiveStatusTask(LivePresenter presenter, DWLive.PlayStatus status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public void run() {
        switch (status) {
            case PREPARING:
                presenter.resetModules();
                break;
            default:
                break;
        }
    }
}
