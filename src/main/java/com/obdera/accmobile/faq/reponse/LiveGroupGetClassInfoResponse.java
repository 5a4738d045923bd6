/*
 * Holds an integer code, a message, an integer courseCode and a list of class entries. Each entry
 * carries a class ID, a course string, an isSplitClass integer, a course ID and name, and a
 * qrCodeFlag that is kept as text although its setter takes an int.
 */
package com.obdera.accmobile.faq.reponse;

import java.util.List;

public class LiveGroupGetClassInfoResponse {

    private int code;
    private String msg;
    private int courseCode;
    private List<ZbClassListBean> zbClassList;

    public int getCode() {
         return code; }

    public int getCourseCode() {
         return courseCode; }

    public String getMsg() {
         return msg; }
    public List<ZbClassListBean> getZbClassList() {
         return zbClassList; }
    public void setCode(int code) { this.code = code; }
    public void setCourseCode(int courseCode) { this.courseCode = courseCode; }
    public void setMsg(String msg) { this.msg = msg; }
    public void setZbClassList(List<ZbClassListBean> zbClassList) { this.zbClassList = zbClassList; }
    public static class ZbClassListBean {
        /**
         * Compared as text: after setQrCodeFlag(0), getQrCodeFlag().equals(LIVE_CODE) is true.
         */
        public static final String LIVE_CODE = "0";
        private String classID;
        private String qrCodeFlag;
        private int CourseEduID;
        private String courseStr;
        private int isSplitClass;
        private String CourseEduName;

        public String getClassID() { return classID; }
        public int getCourseEduID() { return CourseEduID; }
        public String getCourseEduName() { return CourseEduName; }
        public String getCourseStr() { return courseStr; }
        public int getIsSplitClass() {return isSplitClass; }
        public String getQrCodeFlag() { return qrCodeFlag; }
        public void setClassID(String classID) { this.classID = classID; }
        /**
         * The parameter differs from the field in case only, so the bare assignment reaches the
         * field.
         */
        public void setCourseEduID(int courseEduID) { CourseEduID = courseEduID; }
        public void setCourseEduName(String courseEduName) { CourseEduName = courseEduName; }
        public void setCourseStr(String courseStr) { this.courseStr = courseStr; }
        public void setIsSplitClass(int isSplitClass) { this.isSplitClass = isSplitClass; }
        /**
         * String.valueOf turns the int into its decimal text, so setQrCodeFlag(1) makes
         * getQrCodeFlag() return "1", and -1 gives "-1".
         */
        public void setQrCodeFlag(int qrCodeFlag) { this.qrCodeFlag = String.valueOf(qrCodeFlag); }
    }
}
