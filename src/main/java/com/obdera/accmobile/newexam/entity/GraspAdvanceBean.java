package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The subject's mastery overview (掌握度): the points not mastered, the basic points and the skill points, each with its mastery and level.
 */
public class GraspAdvanceBean implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    private String msg;

    public String getMsg() {
        return msg;
    }

    private String courseID;

    public String getCourseID() {
        return courseID;
    }

    private ArrayList<NotMaterListBean> notMaterList;

    public ArrayList<NotMaterListBean> getNotMaterList() {
        return notMaterList;
    }

    private ArrayList<BasicMaterListBean> basicMaterList;

    public ArrayList<BasicMaterListBean> getBasicMaterList() {
        return basicMaterList;
    }

    private ArrayList<SkillMaterListBean> skillMaterList;

    public ArrayList<SkillMaterListBean> getSkillMaterList() {
        return skillMaterList;
    }

    /**
     * A basic point with its mastery; the search screen also fills these from the other two lists.
     */
    public static class BasicMaterListBean implements Serializable {

        private String pointID;

        public String getPointID() {
            return pointID;
        }

        public void setPointID(String pointID) {
            this.pointID = pointID;
        }

        private String pointName;

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        private String mastery;

        public String getMastery() {
            return mastery;
        }

        public void setMastery(String mastery) {
            this.mastery = mastery;
        }

        private String pointLevel;

        public String getPointLevel() {
            return pointLevel;
        }

        public void setPointLevel(String pointLevel) {
            this.pointLevel = pointLevel;
        }
    }

    /**
     * A point not yet mastered.
     */
    public static class NotMaterListBean implements Serializable {

        private String pointID;

        public String getPointID() {
            return pointID;
        }

        private String pointName;

        public String getPointName() {
            return pointName;
        }

        private String mastery;

        public String getMastery() {
            return mastery;
        }

        private String pointLevel;

        public String getPointLevel() {
            return pointLevel;
        }
    }

    /**
     * A skill point with its mastery.
     */
    public static class SkillMaterListBean implements Serializable {

        private String pointID;

        public String getPointID() {
            return pointID;
        }

        private String pointName;

        public String getPointName() {
            return pointName;
        }

        private String mastery;

        public String getMastery() {
            return mastery;
        }

        private String pointLevel;

        public String getPointLevel() {
            return pointLevel;
        }
    }
}
