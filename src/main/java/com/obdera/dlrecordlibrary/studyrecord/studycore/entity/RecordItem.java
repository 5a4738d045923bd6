package com.obdera.dlrecordlibrary.studyrecord.studycore.entity;

/**
 * What the study record needs to know of the item being played: user, video, courseware, node,
 * chapter, subject, device, and the grade, semester and platform of the school edition. The
 * school recorder reads them by short names (a() … i()), the others by getters.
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

    /** The courseware id. */
    public String a() {
        return cwareId;
    }

    /** The node id. */
    public String b() {
        return nodeId;
    }

    /** The platform. */
    public String c() {
        return platform;
    }

    /** The chapter id. */
    public String d() {
        return chapterId;
    }

    /** The device id. */
    public String e() {
        return deviceId;
    }

    /** The grade. */
    public String f() {
        return grade;
    }

    /** The user id. */
    public String g() {
        return uid;
    }

    /** The video id. */
    public String h() {
        return videoId;
    }

    /** The semester. */
    public String i() {
        return semester;
    }

    @Override
    public String toString() {
        return "RecordItem{uid=" + uid + ", videoId=" + videoId + ", cwareId=" + cwareId + "}";
    }
}
