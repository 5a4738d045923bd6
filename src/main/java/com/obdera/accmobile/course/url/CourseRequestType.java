/*
 * Enum of course request types, each carrying a description, a lazily created parameter map and a
 * temp URL string. Enum constants are single shared instances, so parameters added to a constant
 * stay on it for every later request that uses it, until the same key is set again.
 */
package com.obdera.accmobile.course.url;

import com.obdera.framework.config.RequestType;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程的枚举
 */
public enum CourseRequestType implements RequestType {
    /**
     * 辅导列表
     */
    MAJOR_LIST("辅导列表"),
    /**
     * 购买课程
     */
    SUBJECT_LIST("购买课程"),
    /**
     * 已购课件
     */
    CWARE("已购课件"),
    /**
     * 章节列表
     */
    VIDEO_LIST("章节列表"),
    /**
     * 获取学习记录
     */
    HISTORY_ONLINE("获取学习记录"),
    /**
     * 上传学习记录
     */
    UPLOAD_HISTORY_ONLINE("上传学习记录"),
    /**
     * 免费好课列表
     */
    FREE_VIDEO_LIST("免费好课列表"),
    /**
     * 获取视频的老师和年份
     */
    GET_VIDEO_CONDITION("获取视频的老师和年份"),

    /**
     * 学习工具
     */
    STUDY_TOOLS("学习工具"),

    /**
     * H5全部课程
     */
    COURSE_ALL_COURSE("H5全部课程"),

    /**
     * H5订阅的辅导的课程
     */
    COURSE_SUBSCRIB_COURSE("H5订阅的辅导的课程"),

    /**
     * 试听课件
     */
    CWARE_FREE("试听课件"),

    /**
     * H5搜索课程
     */
    Audition_SEARCH("H5搜索课程"),
    /**
     * 首页试听课程
     */
    AUDITION_COURSE("首页试听课程"),

    /**
     * 获取直播ID
     */
    GETZBCODE("获取直播ID"),

    /**
     * 购买课程_登录使用
     */
    SUBJECT_LIST_LOGIN("购买课程_登录使用"),

    /**
     * 获取学习工具
     */
    GET_STUDY_TOOLS("获取学习工具"),

    /**
     * 试听章节
     */
    FREE_VIDEO("试听章节"),

    /**
     * 直播是否弹框以及看课券数量接口
     */
    SELECT_VOUCHER_NUM("直播是否弹框以及看课券数量接口"),


    ;

    private String desc = "";
    private Map<String, String> map;

    /**
     * Starts empty and changes only through setTempUrl.
     */
    private String tempUrl = "";

    CourseRequestType(String desc) {
        this.desc = desc;
    }

    @Override
    public void addParam(String key, String value) {
        // The map is created on first use. The old entry is removed before the new value is put,
        // so a repeated key keeps only the last value. Any Exception is printed and swallowed
        // rather than thrown.
        try {
            if (map == null) {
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
        // If no parameter has been added yet, a new empty map is returned without being stored, so
        // anything written into it is not kept on the constant.
        return map == null ? new HashMap<>() : map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
