/*
 * Holds a status code, a message and a list of teacher entries, each with image, area, class,
 * role, teacher and course strings. Unlike the class list and search responses, code and msg here
 * are Strings, so a numeric check such as getCode() == 1 does not apply; compare text instead. All
 * accessors store and return references unchanged, and the nested entry type is static and
 * Serializable so the whole list can be serialized with its owner.
 */
package com.obdera.accmobile.message.entity.gson;

import java.io.Serializable;
import java.util.List;

public class GsonTeacherList implements Serializable {

    private List<TeacherListEntity> teacherList;

    /**
     * Stored as text; an unset value reads as null, not as zero.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<TeacherListEntity> getTeacherList() {
        return teacherList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTeacherList(
                               List<TeacherListEntity> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * Every field is an independent String with no validation; getters return null for anything
     * the source did not supply.
     */
    public static class TeacherListEntity implements Serializable {
        private String teacherImg;
        private String parentArea;
        private String sonArea;
        private String className;
        private String roleID;
        private String teacherID;
        private String teacherName;
        private String courseName;

        public String getClassName() {
            return className;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getParentArea() {
            return parentArea;
        }

        public String getRoleID() {
            return roleID;
        }

        public String getSonArea() {
            return sonArea;
        }

        public String getTeacherID() {
            return teacherID;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setParentArea(String parentArea) {
            this.parentArea = parentArea;
        }

        public void setRoleID(String roleID) {
            this.roleID = roleID;
        }

        public void setSonArea(String sonArea) {
            this.sonArea = sonArea;
        }

        public void setTeacherID(String teacherID) {
            this.teacherID = teacherID;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
