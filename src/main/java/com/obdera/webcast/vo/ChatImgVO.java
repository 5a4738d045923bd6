/*
 * Holds an image chat message: a local path, two free-form strings, a float width and height, and
 * three remote location strings, each with a plain getter and setter, and the message type fixed
 * at construction.
 */
package com.obdera.webcast.vo;

public class ChatImgVO extends MsgEntity {

    private String path;
    private String backStr;
    private String preStr;
    /**
     * Width and height are floats with no range check and stay 0 until set.
     */
    private float imgW;
    private float imgH;
    
    private String remoteUrl;
    private String remotePath_small;
    private String remotePath_big;

    /**
     * Sets the inherited msgType to imgMsg (3), so a new instance reports itself as an image
     * message; setMsgType can still overwrite it.
     */
    public ChatImgVO() {
        this.msgType = imgMsg;
    }
    
    public String getBackStr() {
        return backStr;
    }

    public float getImgH() {
        return imgH;
    }

    public float getImgW() {
        return imgW;
    }

    public String getPath() {
        return path;
    }

    public String getPreStr() {
        return preStr;
    }
    
    public String getRemotePath_big() {
        return remotePath_big;
    }

    public String getRemotePath_small() {
        return remotePath_small;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setBackStr(String backStr) {
        this.backStr = backStr;
    }

    public void setImgH(float imgH) {
        this.imgH = imgH;
    }

    public void setImgW(float imgW) {
        this.imgW = imgW;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPreStr(String preStr) {
        this.preStr = preStr;
    }
    
    public void setRemotePath_big(String remotePath_big) {
        this.remotePath_big = remotePath_big;
    }

    public void setRemotePath_small(String remotePath_small) {
        this.remotePath_small = remotePath_small;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

}
