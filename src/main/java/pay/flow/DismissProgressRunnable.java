package pay.flow;

/**
 * Must run on the UI thread, since it touches progressDialog, which is shared with
 * ShowProgressRunnable.
 */
class DismissProgressRunnable implements Runnable {
        final UnionPayManager owner;

        DismissProgressRunnable(UnionPayManager owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Safe to call more than once; later calls do nothing.
            if (owner.progressDialog != null) {
                owner.progressDialog.cancel();
                owner.progressDialog = null;
            }
        }
    }
