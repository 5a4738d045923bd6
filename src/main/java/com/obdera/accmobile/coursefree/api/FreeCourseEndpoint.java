/*
 * Enumerates the free-course endpoints with a description, a lazily made parameter map and a
 * temporary URL. Enum constants are shared single instances, so parameters put on one persist for
 * every later request of that type until replaced.
 */
package com.obdera.accmobile.coursefree.api;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum FreeCourseEndpoint implements RequestType {
    GET_FREE_DESRIBLE("班次介绍"),
    GET_FREE_CLASS("免费学班次"),
    GET_FREE_STUDY_CATEGORY("获取免费学类别"),
    GET_FREE_MAJOR_EDU_SUB("获取免费学辅导科目"),
    GET_FREE_COURSE_DETAIL("获取班次下的课程信息"),
    GET_STUDENT_HEART("获取学员心声"),
    GET_CLASS_COMPARE("班次对比");

    private String desc = "";
    private String tempUrl = "";
    /**
     * Created lazily by the first addParam call.
     */
    private Map<String, String> map;

    FreeCourseEndpoint(String desc) {
        this.desc = desc;
    }

    @Override
    public void addParam(String key, String value) {
        try {
            if (null == map) {
                map = new HashMap<>();
            }
            map.remove(key);
            map.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public Map<String, String> getMap() {
        // With no stored map a fresh empty map is returned and not kept, so writes to it do not
        // reach the constant.
        return null == map ? new HashMap<String, String>() : map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
