package com.obdera.accmobile.message.app;

import com.obdera.framework.session.SessionPrefs;

public class MessageManager extends SessionPrefs {

    private static MessageManager instance4;

    /**
     * Lazily created on first call with no locking, so two threads racing on the first call can
     * each build an instance.
     */
    public static MessageManager getInstance() {
        if (instance4 == null) {
            instance4 = new MessageManager();
        }
        return instance4;
    }

    /**
     * Stores an unread-message count under the given key.
     */
    public void saveUnreadCount(String key, int count) {
        putInt(key, count);
    }

    public void saveCount(String key, int count) {
        saveUnreadCount(key, count);
    }

}
