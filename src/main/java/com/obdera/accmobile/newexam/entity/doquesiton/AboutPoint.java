/*
 * Links a knowledge point to one question through the point's id, name and level. The fixed
 * serialVersionUID keeps serialized data readable across class changes that leave the fields
 * compatible.
 */
package com.obdera.accmobile.newexam.entity.doquesiton;

import java.io.Serializable;

/**
 * 所属知识点
 */
public class AboutPoint implements Serializable {


    /**
     * Changing this value makes previously serialized AboutPoint data fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2800877452388712240L;
    /**
     * 知识点的Id
     */
    private String pointID;
    /**
     * 知识点的层级
     */
    private int pointLevel;
    /**
     * 知识点的名称
     */
    private String pointName;
    /**
     * 所属试题的Id
     */
    private String questionID;

    public String getPointID() {
        return pointID;
    }

    /**
     * Returns 0 when no level was set, because the field is a primitive int.
     */
    public int getPointLevel() {
        return pointLevel;
    }

    public String getPointName() {
        return pointName;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    public void setPointLevel(int pointLevel) {
        this.pointLevel = pointLevel;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }
}
