package com.obdera.accmobile.coursenew.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户已购课程订单：code 为 "1" 时 coursesOfOrder 列出该网校（orgName）下购买的课程。
 */
public class CourseOrderBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String orgName;
    private List<CourseOrderItem> coursesOfOrder;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public List<CourseOrderItem> getCoursesOfOrder() {
        return coursesOfOrder;
    }

    public void setCoursesOfOrder(List<CourseOrderItem> coursesOfOrder) {
        this.coursesOfOrder = coursesOfOrder;
    }
}
