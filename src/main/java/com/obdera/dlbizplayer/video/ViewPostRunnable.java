/*
 * Carries one progress value from ManagerProgressListener and, when run, seeks the manager's
 * current controller to it; the controller is read at run time, not when posted.
 */
package com.obdera.dlbizplayer.video;

class ViewPostRunnable implements Runnable {
    final ManagerProgressListener listener;
    final int progress;

    ViewPostRunnable(ManagerProgressListener managerProgressListener, int i) {
        this.listener = managerProgressListener;
        this.progress = i;
    }

    @Override
    public void run() {
        this.listener.manager.getController().seekTo(this.progress);
    }
}
