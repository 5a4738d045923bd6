package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM's TIMManager. The IM service is not here: no one is logged in and there
 * are no conversations.
 */
public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** The logged-in user; empty, as no one is logged in. */
    public String getLoginUser() {
        return "";
    }

    public List<TIMConversation> getConversionList() {
        return new ArrayList<TIMConversation>();
    }

    /** Deletes the local conversation with this peer; there is none to delete here. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        return false;
    }

    public void configOfflinePushSettings(TIMOfflinePushSettings settings) {
    }

    /** Logs a user into IM; the service is not here, so the login always fails. */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (callback != null) {
            callback.onError(6014, "IM service not available");
        }
    }
}
