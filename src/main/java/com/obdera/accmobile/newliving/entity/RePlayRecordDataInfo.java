/*
 * Process-wide holder for the current replay record: courseware ID, video ID, playback speed,
 * video length and a record flag. getInstances lazily creates one shared instance, so every caller
 * reads and writes the same fields. Values persist until they are overwritten.
 */
package com.obdera.accmobile.newliving.entity;

/***
 * 直播回放记录数据
 *
 */
public class RePlayRecordDataInfo {
    private static RePlayRecordDataInfo instance;
    /**
     * 上级页面数据----所属课件id
     */
    private String cwareID;

    public String getCwareID() {
        return cwareID;
    }

    /**
     * 上级页面数据-----所属视频ID
     */
    private String videoID;
    /*当前播放的速度*/
    private float speed = 1.0f;
    /**
     * Plain int with no unit stated here; it defaults to 0 until set.
     */
    private int videoLenth;
    private boolean isRecord;

    private RePlayRecordDataInfo() {
    }

    public static RePlayRecordDataInfo getInstances() {
        // Checked once without the lock, so calls after creation skip synchronizing. The second
        // check inside the lock stops two threads arriving together from each building an
        // instance.
        if (instance == null) {
            synchronized (RePlayRecordDataInfo.class) {
                if (instance == null) {
                    instance = new RePlayRecordDataInfo();
                }
            }
        }
        return instance;
    }

    public float getSpeed() {
        return speed;
    }

    public String getVideoID() {
        return videoID;
    }

    public int getVideoLenth() {
        return videoLenth;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setVideoLenth(int videoLenth) {
        this.videoLenth = videoLenth;
    }
}
