package pay.flow;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Passes timeout and check requests to a Listener on the main thread. A provider receives the
 * ResultHandler and decides when to post them.
 */
public class PayCallbackTimer {
        private Listener listener;
        HandlerProvider handlerProvider;
        ResultHandler handler;

        public static interface Listener {
            void onTimeout();

            void onCheckRequired();
        }

        public static interface HandlerProvider {
            void onHandlerAvailable(ResultHandler handler);
        }

        public PayCallbackTimer(HandlerProvider handlerProvider) {
            this.handlerProvider = handlerProvider;
            // Because the handler is bound to the main looper, Listener callbacks always run on
            // the UI thread, whatever thread posts.
            this.handler = new ResultHandler(this, Looper.getMainLooper());
        }

        public void start() {
            // Each call starts a new thread, so calling start twice hands out the handler twice.
            new CallbackThread(this).start();
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public final static class ResultHandler extends Handler {
            /**
             * Values 10 and 11 are unique only within this handler's own message space.
             */
            final static int TIMEOUT = 11;
            final static int CHECK_NEEDED = 10;
            private PayCallbackTimer owner;

            public ResultHandler(PayCallbackTimer owner, Looper mainLooper) {
                super(mainLooper);
                this.owner = owner;
            }

            public void postCheck() {
                Message message = Message.obtain();
                message.what = CHECK_NEEDED;
                sendMessage(message);
            }

            public void postTimeout() {
                Message msg = Message.obtain();
                msg.what = TIMEOUT;
                sendMessage(msg);
            }

            @Override
            public void handleMessage(Message msg) {
                // Messages that arrive before setListener, or after it is cleared, are dropped and
                // not queued.
                if (owner == null || owner.listener == null) {
                    return;
                }
                switch (msg.what) {
                    case TIMEOUT:
                        if (owner.listener != null) {
                            owner.listener.onTimeout();
                        }
                        break;
                    case CHECK_NEEDED:
                        if (owner.listener != null) {
                            owner.listener.onCheckRequired();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
