/*
 * Data holder for the remedial combined-registration course response. BaseBean carries a Courses
 * payload, whose lbCourses list holds one Course per course with its open and VIP flags, ids,
 * name, a message string and subject and tab numbers. The classes only store and return values and
 * set no defaults of their own.
 */
package com.obdera.accmobile.coursejoint.entity;

import com.obdera.accmobile.app.entity.BaseBean;

import java.util.List;

/**
 * 联报补报，查看课程返回实体 <br/>
 *
 */
public class CourseJointRemedialBean extends BaseBean<CourseJointRemedialBean.Courses> {

    /**
     * Payload type of the bean; lbCourses stays null until set, so readers must handle null as
     * well as an empty list.
     */
    public static class Courses {
        private List<Course> lbCourses;

        public List<Course> getLbCourses() {
            return lbCourses;
        }

        public void setLbCourses(List<Course> lbCourses) {
            this.lbCourses = lbCourses;
        }
    }

    public static class Course {
        /**
         * The boolean and int fields take Java defaults when never set, so an unfilled course
         * reads as not opened, not VIP, with subject and tab 0; the String fields stay null.
         */
        private boolean opened;
        private boolean vipCourse;
        private String lbCourseId;
        private String lbCourse;
        private String alertMsg;
        private int lbSubjectId;
        private int lbTabId;
        public boolean isOpened() {
            return opened;
        }

        public void setOpened(boolean opened) {
            this.opened = opened;
        }

        public boolean isVipCourse() {
            return vipCourse;
        }

        public void setVipCourse(boolean vipCourse) {
            this.vipCourse = vipCourse;
        }

        public String getLbCourseId() {
            return lbCourseId;
        }

        public void setLbCourseId(String lbCourseId) {
            this.lbCourseId = lbCourseId;
        }

        public String getLbCourse() {
            return lbCourse;
        }

        public void setLbCourse(String lbCourse) {
            this.lbCourse = lbCourse;
        }

        public String getAlertMsg() {
            return alertMsg;
        }

        public void setAlertMsg(String alertMsg) {
            this.alertMsg = alertMsg;
        }
        public int getLbSubjectId() {
            return lbSubjectId;
        }

        public void setLbSubjectId(int lbSubjectId) {
            this.lbSubjectId = lbSubjectId;
        }
        public int getLbTabId() {
            return lbTabId;
        }

        public void setLbTabId(int lbTabId) {
            this.lbTabId = lbTabId;
        }
    }
}
