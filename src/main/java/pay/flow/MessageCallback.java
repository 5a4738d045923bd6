package pay.flow;

import android.os.Handler;
import android.os.Message;

/**
 * Sends every CallbackHandler message to UnionPayManager.dispatchMessage.
 */
class MessageCallback implements Handler.Callback {
        final UnionPayManager owner;

         MessageCallback(UnionPayManager owner) {
            this.owner = owner;
        }

        @Override
        public boolean handleMessage(Message message) {
            owner.dispatchMessage(message);
            // Returning false lets the Handler run its own handleMessage after dispatch as well.
            return false;
        }
    }
