package com.obdera.accmobile.chat.model;

import com.tencent.TIMMessage;

/**
 * Turns an IM message into the chat screens' message. The IM stand-in's messages carry only
 * text, so each becomes a plain {@link ChatMessage}.
 */
public class MessageConverter {

    public static ChatMessage convert(TIMMessage message) {
        return new ChatMessage(message);
    }
}
