/*
 * Holds one month's schedule result: a code and msg pair plus two lists of lesson entries, one for
 * students and one for teachers, both built from the same nested StudentScheduleListEntity type.
 * Callers read the lists through the getters and each entry's values through its own accessors. No
 * method here fills, checks or converts anything, so every value stays null until its setter runs.
 */
package com.obdera.accmobile.school.entity.gson;

import java.util.List;

public class MonthSchedule {

    /**
     * Kept as a String, so a status check has to compare text rather than an int.
     */
    private String code;
    private String msg;
    /**
     * Null until set; nothing here puts an empty list in its place, so callers must check for null
     * before iterating.
     */
    private List<StudentScheduleListEntity> studentScheduleList;
    /**
     * Uses the student entry type, so a teacher entry exposes the same seventeen fields even when
     * some of them are left null.
     */
    private List<StudentScheduleListEntity> teacherScheduleList;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's contents.
     */
    public List<StudentScheduleListEntity> getStudentScheduleList() {
        return studentScheduleList;
    }

    public List<StudentScheduleListEntity> getTeacherScheduleList() {
        return teacherScheduleList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStudentScheduleList(List<StudentScheduleListEntity> studentScheduleList) {
        this.studentScheduleList = studentScheduleList;
    }

    public void setTeacherScheduleList(List<StudentScheduleListEntity> teacherScheduleList) {
        this.teacherScheduleList = teacherScheduleList;
    }

    /**
     * Every field is a String, including the dates, the begin and end times and the isSuccess and
     * isSee values. Nothing here parses them, so callers that compare times or test those values
     * must convert the text themselves.
     */
    public static class StudentScheduleListEntity {

        private String teacherID;
        private String courseID;
        private String class_room;
        private String classDate;
        private String ID;
        private String beginTime;
        private String className;
        private String isSuccess;
        private String isSee;
        private String endTime;
        private String teacherName;
        private String courseName;
        private String dateSign;
        private String scheduleTypeID;
        private String typeName;
        private String questionnaireAddress;
        /**
         * Stored apart from class_room; nothing here copies one into the other, so the two may
         * hold different values.
         */
        private String scheduleRoom;

        public String getBeginTime() {
            return beginTime;
        }

        public String getClassDate() {
            return classDate;
        }

        public String getClassName() {
            return className;
        }

        public String getClass_room() {
            return class_room;
        }

        public String getCourseID() {
            return courseID;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getDateSign() {
            return dateSign;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getID() {
            return ID;
        }

        public String getIsSee() {
            return isSee;
        }

        public String getIsSuccess() {
            return isSuccess;
        }

        public String getQuestionnaireAddress() {
            return questionnaireAddress;
        }

        public String getScheduleRoom() {
            return scheduleRoom;
        }

        public String getScheduleTypeID() {
            return scheduleTypeID;
        }

        public String getTeacherID() {
            return teacherID;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setClass_room(String class_room) {
            this.class_room = class_room;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setDateSign(String dateSign) {
            this.dateSign = dateSign;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setIsSee(String isSee) {
            this.isSee = isSee;
        }

        public void setIsSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public void setQuestionnaireAddress(String questionnaireAddress) {
            this.questionnaireAddress = questionnaireAddress;
        }

        public void setScheduleRoom(String scheduleRoom) {
            this.scheduleRoom = scheduleRoom;
        }

        public void setScheduleTypeID(String scheduleTypeID) {
            this.scheduleTypeID = scheduleTypeID;
        }

        public void setTeacherID(String teacherID) {
            this.teacherID = teacherID;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public String toString() {
            // Builds the text by plain concatenation, so a null field shows as the word null
            // inside quotes, as in teacherID='null'. It lists fifteen of the seventeen fields and
            // leaves out scheduleTypeID and scheduleRoom, so those two never appear in this text.
            return "StudentScheduleListEntity{"+
                    "teacherID='" + teacherID + '\'' +
                    ", courseID='" + courseID + '\'' +
                    ", class_room='" + class_room + '\'' +
                    ", classDate='" + classDate + '\'' +
                    ", ID='" + ID + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", className='" + className + '\'' +
                    ", isSuccess='" + isSuccess + '\'' +
                    ", isSee='" + isSee + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", teacherName='" + teacherName + '\'' +
                    ", courseName='" + courseName + '\'' +
                    ", dateSign='" + dateSign + '\'' +
                    ", questionnaireAddress='" + questionnaireAddress + '\'' +
                    ", typeName='" + typeName + '\'' +
                    '}';
        }
    }
}
