package com.obdera.dlrecordlibrary.studyrecord.studycore.entity;

/**
 * What the study record needs to know of the item being played: user, video, courseware, node,
 * chapter, subject, device, and the grade, semester and platform of the school edition. The
 * school recorder reads them all through the getters.
 */
public class RecordItem {

    private String uid;
    private String videoId;
    private String cwareId;
    private String nodeId;
    private String chapterId;
    private String subjectId;
    private String deviceId;
    /** Empty where the item has none: the school recorder compares it to tell a new video. */
    private String grade = "";
    private String semester;
    private String platform;

    public RecordItem(String uid, String videoId, String cwareId, String subjectId) {
        this.uid = uid;
        this.videoId = videoId;
        this.cwareId = cwareId;
        this.subjectId = subjectId;
    }

    public String getUid() {
        return uid;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCwareId() {
        return cwareId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getGrade() {
        return grade;
    }

    public String getSemester() {
        return semester;
    }

    @Override
    public String toString() {
        return "RecordItem{uid=" + uid + ", videoId=" + videoId + ", cwareId=" + cwareId + "}";
    }
}
