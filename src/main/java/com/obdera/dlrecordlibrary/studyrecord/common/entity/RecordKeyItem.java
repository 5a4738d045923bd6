/*
 * Identifies one stored study record by guid, user, course and video, and carries its JSON.
 */
package com.obdera.dlrecordlibrary.studyrecord.common.entity;

public class RecordKeyItem {
    private String guid;
    private String uid;             //用户ID
    private String cwareID;
    private String videoID;
    private String recordJson;
    private String time;

    /**
     * time is not set here; it stays null until setTime.
     */
    public RecordKeyItem(String guid, String uid, String cwareID, String videoID, String recordJson) {
        this.guid = guid;
        this.uid = uid;
        this.cwareID = cwareID;
        this.videoID = videoID;
        this.recordJson = recordJson;
    }

    public String getCwareID() {
        return cwareID;
    }

    public String getGuid() {
        return guid;
    }

    public String getRecordJson() {
        return recordJson;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setRecordJson(String recordJson) {
        this.recordJson = recordJson;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }


    /**
     * Prints all six fields, recordJson in full, and shows null fields as the text null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "RecordKeyItem{" +
                "guid='" + guid + '\'' +
                ", uid='" + uid + '\'' +
                ", cwareID='" + cwareID + '\'' +
                ", videoID='" + videoID + '\'' +
                ", recordJson='" + recordJson + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
