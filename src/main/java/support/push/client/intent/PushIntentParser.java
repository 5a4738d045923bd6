package support.push.client.intent;

import android.content.Intent;
import android.os.Bundle;

import push.message.bundle.PushMessageFactory;
import push.message.model.PushMessage;

/**
 * Reads the push message a launch intent carries. An intent opened from a JPush notification
 * holds the notification's extras; any other intent gives an empty message that is not from a
 * notification. Never null.
 */
public class PushIntentParser {

    public static PushMessage parse(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("cn.jpush.android.EXTRA")) {
            PushMessage empty = new PushMessage();
            empty.setFromNotification(false);
            return empty;
        }
        PushMessage message = PushMessageFactory.fromBundle(extras);
        message.setFromNotification(true);
        return message;
    }
}
