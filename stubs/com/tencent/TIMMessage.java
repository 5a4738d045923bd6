package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM's TIMMessage: a message, made of text elements, in the conversation it
 * was sent in.
 */
public class TIMMessage {

    private final List<TIMTextElem> elements = new ArrayList<TIMTextElem>();

    /** Set when the message is sent. */
    TIMConversation conversation;

    private final long timestamp = System.currentTimeMillis() / 1000;

    public void addElement(TIMTextElem element) {
        elements.add(element);
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMTextElem getElement(int index) {
        return elements.get(index);
    }

    /** When the message was made, in seconds. */
    public long timestamp() {
        return timestamp;
    }

    /** The conversation the message was sent in; null before it is sent. */
    public TIMConversation getConversation() {
        return conversation;
    }
}
