package com.obdera.accmobile.jijiao.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程过程考核明细: the reply of one course's process assessment, its knowledge points and how
 * often each was tested (code 1 is success).
 */
public class CourseProcessDetailsResponse {
    private int code;
    private List<PointsBean> points = new ArrayList<PointsBean>();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<PointsBean> getPoints() {
        return points;
    }

    public void setPoints(List<PointsBean> points) {
        this.points = points;
    }

    /** One knowledge point and the number of its tests taken. */
    public static class PointsBean {
        private String pointName;
        private int testCount;

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public int getTestCount() {
            return testCount;
        }

        public void setTestCount(int testCount) {
            this.testCount = testCount;
        }
    }
}
