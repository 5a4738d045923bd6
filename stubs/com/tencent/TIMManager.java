package com.tencent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tencent IM's TIMManager: a small working replacement, in memory and for this process
 * only. A login keeps the user it is given and succeeds; each conversation is kept by its kind and
 * peer from its first use, and the conversation list holds those that have messages.
 */
public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private String loginUser = "";
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<String, TIMConversation>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** The logged-in user; empty until a login. */
    public String getLoginUser() {
        return loginUser;
    }

    /** The conversation with this peer (a user or a group). */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** The conversations that have messages, in the order they were begun. */
    public synchronized List<TIMConversation> getConversionList() {
        List<TIMConversation> list = new ArrayList<TIMConversation>();
        for (TIMConversation conversation : conversations.values()) {
            if (!conversation.getLastMsgs(1).isEmpty()) {
                list.add(conversation);
            }
        }
        return list;
    }

    /** Deletes the conversation with this peer and its messages; false when there was none. */
    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(type + "/" + peer) != null;
    }

    public void configOfflinePushSettings(TIMOfflinePushSettings settings) {
    }

    /** Logs a user into IM: the user is kept as the logged-in user and the login succeeds. */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        loginUser = identifier;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
