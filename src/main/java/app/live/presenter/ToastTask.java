/*
 * Shows a toast through presenter.showToast; showMessage posts this task to the main looper when
 * the network is disconnected.
 */
package app.live.presenter;

class ToastTask implements Runnable {
    final LivePresenter presenter;
    final String message;

    ToastTask(LivePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.showToast(message);
    }
}
