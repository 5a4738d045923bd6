package com.telnofen.questionlibray.mine.model.entity.gsonbean;

/**
 * An edited profile value posted from EditActivity: type says which field (EditActivity's
 * listType) and info holds the new text.
 */
public class EventEntity {

    private int type;
    private String info;

    public EventEntity(int type, String info) {
        this.type = type;
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public int getType() {
        return type;
    }
}
