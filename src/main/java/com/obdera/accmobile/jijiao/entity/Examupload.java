package com.obdera.accmobile.jijiao.entity;

/**
 * One answer to a knowledge point test waiting in EXAMUPLOAD to be uploaded: the point, the course
 * (SCID) and the test id, "0" until the test has one.
 */
public class Examupload {
    private String PointTitle;
    private String SCID;
    private String TestID;

    public String getPointTitle() {
        return PointTitle;
    }

    public void setPointTitle(String pointTitle) {
        this.PointTitle = pointTitle;
    }

    public String getSCID() {
        return SCID;
    }

    public void setSCID(String SCID) {
        this.SCID = SCID;
    }

    public String getTestID() {
        return TestID;
    }

    public void setTestID(String testID) {
        this.TestID = testID;
    }
}
