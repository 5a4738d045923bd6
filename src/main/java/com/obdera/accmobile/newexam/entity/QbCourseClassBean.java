/*
 * Forms a three-level tree: an int code with a list of CoursesMsgBean entries, each holding an
 * education course ID, name, majorSeqence and a list of SubjectListBean entries, plus an untyped
 * selectSubjectList at the top. Each level only stores what its setters receive, and list getters
 * return the stored lists themselves, so changes made through them alter the bean. All classes are
 * Serializable and the nested ones static, so the tree serializes as one graph when its list
 * contents are serializable.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 获取我的班级根据科目
 */
public class QbCourseClassBean implements Serializable{

    private int code;
    private List<CoursesMsgBean> coursesMsg;
    /**
     * Declared as List<?>, so elements come back as Object and must be cast by the reader; for
     * Java serialization they must also be serializable.
     */
    private List<?> selectSubjectList;

    public int getCode() {
        return code;
    }

    public List<CoursesMsgBean> getCoursesMsg() {
        return coursesMsg;
    }

    public List<?> getSelectSubjectList() {
        return selectSubjectList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCoursesMsg(List<CoursesMsgBean> coursesMsg) {
        this.coursesMsg = coursesMsg;
    }

    public void setSelectSubjectList(List<?> selectSubjectList) {
        this.selectSubjectList = selectSubjectList;
    }

    public static class CoursesMsgBean implements Serializable{

        private int courseEduID;
        private String courseEduName;
        /**
         * Stored as given; nothing here sorts coursesMsg or subjectList by majorSeqence or
         * subjectSeqence, so any ordering depends on the list order that was set.
         */
        private int majorSeqence;
        private List<SubjectListBean> subjectList;

        public int getCourseEduID() {
            return courseEduID;
        }

        public String getCourseEduName() {
            return courseEduName;
        }

        public int getMajorSeqence() {
            return majorSeqence;
        }

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public void setCourseEduID(int courseEduID) {
            this.courseEduID = courseEduID;
        }

        public void setCourseEduName(String courseEduName) {
            this.courseEduName = courseEduName;
        }

        public void setMajorSeqence(int majorSeqence) {
            this.majorSeqence = majorSeqence;
        }

        public void setSubjectList(List<SubjectListBean> subjectList) {
            this.subjectList = subjectList;
        }

        /**
         * Mixes types: eduSubjectID and subjectSeqence are ints defaulting to 0, while boardID and
         * courseID are Strings defaulting to null, so comparing IDs across these classes may need
         * a conversion.
         */
        public static class SubjectListBean implements Serializable{

            private String boardID;
            private String courseID;
            private int eduSubjectID;
            private String eduSubjectName;
            private String mobileTitle;
            private int subjectSeqence;

            public String getBoardID() {
                return boardID;
            }

            public String getCourseID() {
                return courseID;
            }

            public int getEduSubjectID() {
                return eduSubjectID;
            }

            public String getEduSubjectName() {
                return eduSubjectName;
            }

            public String getMobileTitle() {
                return mobileTitle;
            }

            public int getSubjectSeqence() {
                return subjectSeqence;
            }

            public void setBoardID(String boardID) {
                this.boardID = boardID;
            }

            public void setCourseID(String courseID) {
                this.courseID = courseID;
            }

            public void setEduSubjectID(int eduSubjectID) {
                this.eduSubjectID = eduSubjectID;
            }

            public void setEduSubjectName(String eduSubjectName) {
                this.eduSubjectName = eduSubjectName;
            }

            public void setMobileTitle(String mobileTitle) {
                this.mobileTitle = mobileTitle;
            }

            public void setSubjectSeqence(int subjectSeqence) {
                this.subjectSeqence = subjectSeqence;
            }

        }
    }
}
