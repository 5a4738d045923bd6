package com.obdera.accmobile.jijiao.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学员过程考核信息: the reply of the process-assessment list, the assessments grouped by subject
 * (code 1 is success).
 */
public class CourseProcessListResponse {
    private int code;
    private List<StudyProcessTestsBean> studyProcessTests = new ArrayList<StudyProcessTestsBean>();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<StudyProcessTestsBean> getStudyProcessTests() {
        return studyProcessTests;
    }

    public void setStudyProcessTests(List<StudyProcessTestsBean> studyProcessTests) {
        this.studyProcessTests = studyProcessTests;
    }

    /** One subject and the assessments of its courses. */
    public static class StudyProcessTestsBean {
        private String studyName;
        private List<CourseProcessTestsBean> courseProcessTests = new ArrayList<CourseProcessTestsBean>();

        public String getStudyName() {
            return studyName;
        }

        public void setStudyName(String studyName) {
            this.studyName = studyName;
        }

        public List<CourseProcessTestsBean> getCourseProcessTests() {
            return courseProcessTests;
        }

        public void setCourseProcessTests(List<CourseProcessTestsBean> courseProcessTests) {
            this.courseProcessTests = courseProcessTests;
        }

        /** One course's assessment: its score, whether passed (1), and points tested against the minimum. */
        public static class CourseProcessTestsBean {
            private int courseId;
            private int studyId;
            private String courseTitle;
            private String testScore;
            private int passed;
            private int testCount;
            private int testMinCount;

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public int getStudyId() {
                return studyId;
            }

            public void setStudyId(int studyId) {
                this.studyId = studyId;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public String getTestScore() {
                return testScore;
            }

            public void setTestScore(String testScore) {
                this.testScore = testScore;
            }

            public int getPassed() {
                return passed;
            }

            public void setPassed(int passed) {
                this.passed = passed;
            }

            public int getTestCount() {
                return testCount;
            }

            public void setTestCount(int testCount) {
                this.testCount = testCount;
            }

            public int getTestMinCount() {
                return testMinCount;
            }

            public void setTestMinCount(int testMinCount) {
                this.testMinCount = testMinCount;
            }
        }
    }
}
