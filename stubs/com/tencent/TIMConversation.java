package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM's TIMConversation: a conversation with one peer or group, holding the
 * messages sent to it. {@link TIMManager#getConversation} gives it.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<TIMMessage>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The user or group the conversation is with. */
    public String getPeer() {
        return peer;
    }

    /** Messages not read yet; the messages here are the user's own, so none. */
    public long getUnreadMessageNum() {
        return 0;
    }

    /** Sends a message: it joins this conversation, and the callback hears that it was sent. */
    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        synchronized (messages) {
            message.conversation = this;
            messages.add(message);
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** The latest messages, at most count of them, newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        List<TIMMessage> last = new ArrayList<TIMMessage>();
        synchronized (messages) {
            for (int i = messages.size() - 1; i >= 0 && last.size() < count; i--) {
                last.add(messages.get(i));
            }
        }
        return last;
    }
}
