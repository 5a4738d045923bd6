package com.obdera.accmobile.chat.model;

import com.tencent.TIMMessage;

/**
 * A message of the app's own kind (such as a typing notice) rather than one a user wrote; it is
 * never shown as a conversation's last message.
 */
public class CustomMessage extends ChatMessage {

    public CustomMessage(TIMMessage message) {
        super(message);
    }
}
