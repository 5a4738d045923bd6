/*
 * Holds an integer code, a message and a list of course entries. Each entry has a course ID and
 * name, a file name and path, an integer size, an update date kept as text, and weixin and
 * weixinName strings. The nested entry can be built empty or with only a course name, which leaves
 * every other field at its default until setters fill it.
 */
package com.obdera.accmobile.faq.reponse;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and CourseEduListBean are both Serializable, so a filled list can be
 * serialized.
 */
public class TutoringListResponse implements Serializable {
    private int code;
    private String msg;
    /**
     * Null until setCourseEduList runs. The setter stores the given list reference rather than a
     * copy.
     */
    private List<CourseEduListBean> courseEduList;

    public int getCode() {
        return code;
    }

    public List<CourseEduListBean> getCourseEduList() {
        return courseEduList;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCourseEduList(List<CourseEduListBean> courseEduList) {
        this.courseEduList = courseEduList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class CourseEduListBean implements Serializable {
        private int courseEduId;
        private String courseEduName;
        private String fileName;
        private String filePath;
        /**
         * An int, so a size above 2147483647 cannot be stored here.
         */
        private int fileSize;
        /**
         * Held as text, so no date parsing or format check happens in this class.
         */
        private String updateDate;
        private String weixin;
        private String weixinName;


        /**
         * Leaves all fields at their defaults: ints at 0 and Strings at null.
         */
        public CourseEduListBean() {

        }

        /**
         * Sets only courseEduName; for example, new CourseEduListBean("Math") has getCourseEduId()
         * equal to 0 and getFilePath() equal to null.
         */
        public CourseEduListBean(String courseEduName) {
            this.courseEduName = courseEduName;
        }

        public int getCourseEduId() {
            return courseEduId;
        }

        public String getCourseEduName() {
            return courseEduName;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getFileSize() {
            return fileSize;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getWeixinName() {
            return weixinName;
        }

        public void setCourseEduId(int courseEduId) {
            this.courseEduId = courseEduId;
        }

        public void setCourseEduName(String courseEduName) {
            this.courseEduName = courseEduName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public void setWeixinName(String weixinName) {
            this.weixinName = weixinName;
        }
    }
}
