/*
 * Base data shared by the chat message types: sender name, date, a numeric type code, an upload
 * state with progress, and a String origin flag, all exposed through plain getters and setters.
 */
package com.obdera.webcast.vo;

public class MsgEntity {

    public static final String FROMMOBILE = "1";
    public static final String FROMPC = "0";
    /**
     * Type codes stored in msgType; ChatImgVO sets imgMsg in its constructor.
     */
    public static final int textMsg = 0;
    public static final int audioMsg = 1;
    public static final int videoMsg = 2;
    public static final int imgMsg = 3;
    protected String name;
    protected String date;
    protected int msgType;
    /**
     * Every message starts in STATE_IDLE, and the later declaration is allowed because it is a
     * compile-time constant. The setter takes any int, so values outside the four states are not
     * rejected.
     */
    protected int uploadState = STATE_IDLE;

    protected int uploadPro;

    public static final int STATE_IDLE = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_OVER = 2;
    public static final int STATE_FAILED = -1;

    private String fromMobile;

    public String getDate() {
        return date;
    }

    public String getFromMobile() {
        return fromMobile;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getName() {
        return name;
    }

    public int getUploadPro() {
        return uploadPro;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFromMobile(String fromMobile) {
        this.fromMobile = fromMobile;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUploadPro(int uploadPro) {
        this.uploadPro = uploadPro;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

}
