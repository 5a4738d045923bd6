package com.telnofen.questionlibray.push;

import android.content.Intent;

import com.telnofen.questionlibray.common.account.UserSession;

/**
 * Tells whether a question-library list was opened by a vendor push (Huawei, ColorOS) rather than
 * by the app; such a launch shows the signed-in user's own list.
 */
public class LocalImageListener {

    /** The list type a push opens: the user's own (1). */
    public static int type = 1;

    private final boolean fromPush;

    private LocalImageListener(boolean fromPush) {
        this.fromPush = fromPush;
    }

    /** Reads the launch intent; a push message without data counts as a normal start. */
    public static LocalImageListener parse(Intent intent) {
        return new LocalImageListener(app.push.LocalImageListener.parsePushIntent(intent).isValid());
    }

    public boolean isFromPush() {
        return fromPush;
    }

    /** The user whose list a push opens: the one signed in. */
    public static String getUid() {
        return UserSession.getUid();
    }
}
