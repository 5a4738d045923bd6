package pay.flow;

class ShowProgressRunnable implements Runnable {
        final UnionPayManager owner;
        final String message;

        ShowProgressRunnable(UnionPayManager owner, String message) {
            this.owner = owner;
            this.message = message;
        }

        @Override
        public void run() {
            // Cancels any dialog already showing, so at most one progress dialog is live and none
            // are leaked.
            if (owner.progressDialog != null) {
                owner.progressDialog.cancel();
                owner.progressDialog = null;
            }
            owner.progressDialog = owner.createProgressDialog(message);
            owner.progressDialog.show();
        }
    }
