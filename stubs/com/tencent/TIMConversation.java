package com.tencent;

/**
 * Stand-in for Tencent IM's TIMConversation: a conversation with one peer or group.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    public TIMConversation(TIMConversationType type, String peer) {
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

    /** Messages not read yet; the stand-in keeps no messages, so none. */
    public long getUnreadMessageNum() {
        return 0;
    }
}
