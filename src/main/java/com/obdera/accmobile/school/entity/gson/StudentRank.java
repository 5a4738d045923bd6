/*
 * Holds a list of score entries with an int code and a msg. Each entry pairs a paper and a user
 * with a teacher ID, a rank, a score and an update time. The outer class declares Serializable and
 * only stores and returns the list; every value inside an entry is a String, and nothing here
 * parses it.
 */
package com.obdera.accmobile.school.entity.gson;

import java.io.Serializable;
import java.util.List;

public class StudentRank implements Serializable{

    private int code;
    private String msg;

    /**
     * Null until set; the getter returns this list itself, so changes made through it show up
     * here.
     */
    private List<ScoreListEntity> scoreList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ScoreListEntity> getScoreList() {
        return scoreList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setScoreList(List<ScoreListEntity> scoreList) {
        this.scoreList = scoreList;
    }

    public static class ScoreListEntity {
        private String paperID;
        private String paperName;
        /**
         * A String, not a number, so sorting by it as text puts "10" before "9"; parse it before
         * ordering numerically.
         */
        private String rank;
        /**
         * Follows the same rule as rank: as text, "100" sorts below "95", so convert it before
         * comparing scores.
         */
        private String userScore;
        private String teacherID;
        /**
         * Kept as text with no date parsing, so ordering by it compares characters, not times.
         */
        private String updateTime;
        private String userName;
        private String sunjectName;

        public String getPaperID() {
            return paperID;
        }

        public String getPaperName() {
            return paperName;
        }

        public String getRank() {
            return rank;
        }

        public String getSunjectName() {
            return sunjectName;
        }

        public String getTeacherID() {
            return teacherID;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserScore() {
            return userScore;
        }

        public void setPaperID(String paperID) {
            this.paperID = paperID;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setSunjectName(String sunjectName) {
            this.sunjectName = sunjectName;
        }

        public void setTeacherID(String teacherID) {
            this.teacherID = teacherID;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserScore(String userScore) {
            this.userScore = userScore;
        }
    }
}
