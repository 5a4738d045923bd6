/*
 * Holds the source tag, state and exam id of a face verification event as plain mutable strings,
 * with getters, setters and a toString that prints all three.
 */
package com.obdera.accmobile.jijiao.face.bean;

/**
 * 人脸验证事件 bean
 */
public class FaceEvent {
    private String fromTag;
    private String state;
    private String examId;

    public String getExamId() {
        return examId;
    }

    public String getFromTag() {
        return fromTag;
    }

    public String getState() {
        return state;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }


    public void setState(String state) {
        this.state = state;
    }


    @Override
    public String toString() {
        // String concatenation turns a null field into the text null inside the quotes, so
        // toString never fails on unset fields.
        return "FaceEvent{" +
                "fromTag='" + fromTag + '\'' +
                ", state='" + state + '\'' +
                ", examId='" + examId + '\'' +
                '}';
    }


}
