package com.obdera.accmobile.chat.model;

import com.tencent.TIMMessage;

/**
 * One IM message as the chat screens show it: the text shown for it in the conversation list and
 * when it was sent.
 */
public class ChatMessage {

    protected final TIMMessage message;

    public ChatMessage(TIMMessage message) {
        this.message = message;
    }

    public TIMMessage getMessage() {
        return message;
    }

    /** The text shown for the message in the conversation list: the text of its elements. */
    public String getSummary() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            text.append(message.getElement(i).getText());
        }
        return text.toString();
    }

    /** When the message was sent, in seconds. */
    public long getTime() {
        return message.timestamp();
    }
}
