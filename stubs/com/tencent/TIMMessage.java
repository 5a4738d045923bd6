package com.tencent;

/**
 * Stand-in for Tencent IM's TIMMessage: a message in a conversation.
 */
public class TIMMessage {

    private final TIMConversation conversation;

    public TIMMessage(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
