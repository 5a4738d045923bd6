/*
 * Holds a list of paper entries with a String code and msg. Each PaperEntity gives a paper's name,
 * ID, sunjectName, update time and an isRelease value. The outer class declares Serializable and
 * only stores and returns the list, with no checks or conversions.
 */
package com.obdera.accmobile.school.entity.gson;

import java.io.Serializable;
import java.util.List;

public class TeacherPaper implements Serializable{

    private String code;
    private String msg;

    private List<PaperEntity> paper;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null until set.
     */
    public List<PaperEntity> getPaper() {
        return paper;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPaper(List<PaperEntity> paper) {
        this.paper = paper;
    }

    public static class PaperEntity {
        private String paperName;
        private String paperID;
        private String sunjectName;
        /**
         * Kept as text, so ordering by it compares characters, not dates.
         */
        private String updateTime;
        /**
         * A String rather than a boolean; nothing here converts it, so callers decide what its
         * text means.
         */
        private String isRelease;

        public String getIsRelease() {
            return isRelease;
        }

        public String getPaperID() {
            return paperID;
        }

        public String getPaperName() {
            return paperName;
        }

        public String getSunjectName() {
            return sunjectName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setIsRelease(String isRelease) {
            this.isRelease = isRelease;
        }

        public void setPaperID(String paperID) {
            this.paperID = paperID;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public void setSunjectName(String sunjectName) {
            this.sunjectName = sunjectName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
