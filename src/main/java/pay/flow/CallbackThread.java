package pay.flow;

    class CallbackThread extends Thread {
        final PayCallbackTimer owner;

        CallbackThread(PayCallbackTimer owner) {
            super();
            this.owner = owner;
        }

        @Override
        public void run() {
            // Hands the handler to the provider on this background thread, not the main thread.
            if (owner.handlerProvider != null) {
                owner.handlerProvider.onHandlerAvailable(owner.handler);
            }
        }
    }
