/*
 * Holds a chat message's text, an optional media path and a recorded length, and derives a display
 * length from that length. The display length is kept in step only when setTimeLen is called.
 */
package com.obdera.webcast.vo;

import java.text.NumberFormat;

public class ChatMsgEntity extends MsgEntity {

    public final static int MIN_MEDIA_SHOW_WIDTH = 120;
    public final static int MAX_MEDIA_SHOW_WIDHT = 180;

    public final static int MAX_RECORD_TIME = 20;
    public final static int MIN_RECORD_TIME = 1;

    private String text;
    private String path;
    private int timeLen;
    private int mediaShowLen;
    private int id;

    public ChatMsgEntity() {
    }

    public int getId() {
        return id;
    }

    public int getMediaShowLen() {
        return mediaShowLen;
    }

    public String getPath() {
        return path;
    }

    public String getText() {
        return text;
    }

    public int getTimeLen() {
        return timeLen;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMediaShowLen(int mediaShowLen) {
        this.mediaShowLen = mediaShowLen;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Scales timeLen from the MAX_RECORD_TIME range onto MAX_MEDIA_SHOW_WIDHT, rounds it to a
     * whole number through NumberFormat, then raises it to at least MIN_MEDIA_SHOW_WIDTH. For
     * example, 10 gives 10/20*180 = 90, which is raised to 120; 20 gives 180, and 30 gives 270
     * because there is no upper limit.
     */
    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        String mediaShowLenStr = nf.format((float) timeLen
                / (float) ChatMsgEntity.MAX_RECORD_TIME
                * (float) ChatMsgEntity.MAX_MEDIA_SHOW_WIDHT);
        int tmp = Integer.parseInt(mediaShowLenStr);
        if (tmp < ChatMsgEntity.MIN_MEDIA_SHOW_WIDTH) {
            tmp = ChatMsgEntity.MIN_MEDIA_SHOW_WIDTH;
        }
        setMediaShowLen(tmp);
    }

    public ChatMsgEntity(String name, String date, String text, int msgType) {
        this.name = name;
        this.date = date;
        this.text = text;
        this.msgType = msgType;
    }

    /**
     * Assigns timeLen directly rather than through setTimeLen, so mediaShowLen stays 0 for
     * messages built this way.
     */
    public ChatMsgEntity(String name, String date, String text, int msgType,
            String path, int timeLen) {
        this.name = name;
        this.date = date;
        this.text = text;
        this.msgType = msgType;
        this.path = path;
        this.timeLen = timeLen;
    }

}
