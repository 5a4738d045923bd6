package com.obdera.accmobile.jijiao.view;

/**
 * Closes a {@link SyncToast} when run (posted one second after the toast is shown).
 */
class ToastDismissTask implements Runnable {
    final SyncToast toast;

    ToastDismissTask(SyncToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        if (toast.isShowing()) {
            toast.dismiss();
        }
    }
}
