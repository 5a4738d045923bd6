package com.obdera.webcast.vo;

/**
 * Text chat message.
 */
public class ChatTextEntity extends MsgEntity {

    private String text;

    public ChatTextEntity() {
        this.msgType = textMsg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
