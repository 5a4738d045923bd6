/*
 * Carries a sign-in result for one class: code and msg strings, signed and unsigned counts, and a
 * list of per-student entries. Every field is a String or a list and stays null until its setter
 * runs. No method checks or converts a value, so callers must handle null and parse the counts
 * themselves.
 */
package com.obdera.accmobile.school.entity;

import java.util.List;

public class SignResult {

    private String classID;
    private String code;
    private String msg;
    /**
     * Counts are kept as text, so arithmetic needs Integer.parseInt, which throws
     * NumberFormatException on null, empty or non-numeric text.
     */
    private String notSignedInCount;
    private String signedInCount;
    /**
     * The getter hands back this same list, not a copy, so edits made through it change this
     * result.
     */
    private List<StudentListEntity> studentList;

    public String getClassID(){
        return classID;
    }

    public String getCode(){
        return code;
    }

    public String getMsg(){
        return msg;
    }

    public String getNotSignedInCount(){
        return notSignedInCount;
    }

    public String getSignedInCount(){
        return signedInCount;
    }

    public List<StudentListEntity> getStudentList(){
        return studentList;
    }

    public void setClassID(String classID){
        this.classID = classID;
    }

    public void setCode(String code){
        this.code = code;
    }

    public void setMsg(String msg){
        this.msg = msg;
    }

    public void setNotSignedInCount(String notSignedInCount){
        this.notSignedInCount = notSignedInCount;
    }

    public void setSignedInCount(String signedInCount){
        this.signedInCount = signedInCount;
    }

    public void setStudentList(List<StudentListEntity> studentList){
        this.studentList = studentList;
    }

    /**
     * One student's row in the result. It is static, so it can be built without an outer
     * SignResult instance. Like the outer class, it holds only strings, each null by default.
     */
    public static class StudentListEntity {

        private String courseID;
        private String name;
        private String parentArea;
        /**
         * Sign-in status is free text here; the class does not limit it to any set of values.
         */
        private String signInStatus;
        private String siteID;
        private String sonArea;
        /**
         * sort is a String, so ordering by it compares text: "10" comes before "9" unless the
         * values are parsed first.
         */
        private String sort;
        private String studentID;
        private String userID;
        private String userImg;
        private String userName;

        public String getCourseID(){
            return courseID;
        }

        public String getName(){
            return name;
        }

        public String getParentArea(){
            return parentArea;
        }

        public String getSignInStatus(){
            return signInStatus;
        }

        public String getSiteID(){
            return siteID;
        }

        public String getSonArea(){
            return sonArea;
        }

        public String getSort(){
            return sort;
        }

        public String getStudentID(){
            return studentID;
        }

        public String getUserID(){
            return userID;
        }

        public String getUserImg(){
            return userImg;
        }

        public String getUserName(){
            return userName;
        }

        public void setCourseID(String courseID){
            this.courseID = courseID;
        }

        public void setName(String name){
            this.name = name;
        }

        public void setParentArea(String parentArea){
            this.parentArea = parentArea;
        }

        public void setSignInStatus(String signInStatus){
            this.signInStatus = signInStatus;
        }

        public void setSiteID(String siteID){
            this.siteID = siteID;
        }

        public void setSonArea(String sonArea){
            this.sonArea = sonArea;
        }

        public void setSort(String sort){
            this.sort = sort;
        }

        public void setStudentID(String studentID){
            this.studentID = studentID;
        }

        public void setUserID(String userID){
            this.userID = userID;
        }

        public void setUserImg(String userImg){
            this.userImg = userImg;
        }

        public void setUserName(String userName){
            this.userName = userName;
        }
    }
}
