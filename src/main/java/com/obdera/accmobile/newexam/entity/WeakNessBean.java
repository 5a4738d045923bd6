/*
 * Holds a list of weak points for one user, course and subject, together with a code and a
 * message. Every id and the code are Strings, and the nested GetWeakPointsBean describes each
 * entry in the list. Neither class implements Serializable, so Java serialization of an instance
 * throws NotSerializableException.
 */
package com.obdera.accmobile.newexam.entity;

import java.util.List;

public class WeakNessBean {

    private String code;
    private String courseID;
    private String eduSubjectID;
    private String msg;
    private String userID;
    /**
     * The field name itself begins with get, which is why its accessors are named getGetWeakPoints
     * and setGetWeakPoints. It stays null until the setter is called.
     */
    private List<GetWeakPointsBean> getWeakPoints;

    public String getCode() {
        return code;
    }

    public String getCourseID() {
        return courseID;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public List<GetWeakPointsBean> getGetWeakPoints() {
        return getWeakPoints;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserID() {
        return userID;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public void setGetWeakPoints(List<GetWeakPointsBean> getWeakPoints) {
        this.getWeakPoints = getWeakPoints;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * One weak-point entry. Every field, hasAnswer included, is a String, so an unset field reads
     * as null, and any flag check on hasAnswer is a text comparison.
     */
    public static class GetWeakPointsBean {

        private String hasAnswer;
        private String pointID;
        private String pointListID;
        private String pointName;

        public String getHasAnswer() {
            return hasAnswer;
        }

        public String getPointID() {
            return pointID;
        }

        public String getPointListID() {
            return pointListID;
        }

        public String getPointName() {
            return pointName;
        }

        public void setHasAnswer(String  hasAnswer) {
            this.hasAnswer = hasAnswer;
        }

        public void setPointID(String  pointID) {
            this.pointID = pointID;
        }

        public void setPointListID(String  pointListID) {
            this.pointListID = pointListID;
        }

        public void setPointName(String  pointName) {
            this.pointName = pointName;
        }
    }
}
