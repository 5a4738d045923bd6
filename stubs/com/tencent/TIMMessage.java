package com.tencent;

/**
 * Stand-in for Tencent IM's TIMMessage: a message in a conversation.
 */
public class TIMMessage {

    private final TIMConversation conversation;

    private final long timestamp = System.currentTimeMillis() / 1000;

    public TIMMessage(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** When the message was made, in seconds. */
    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
