package com.obdera.accmobile.course.url;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the course services: errata, appointments, class and subject notices. As with the
 * other request enums, each constant's parameter map is shared by the whole process, so a value
 * stays until it is overwritten.
 */
public enum ErrataRequestType implements RequestType {
    GET_ERRATA_LIST("获取勘误列表"), ERRATA_DETAIL_INIT("勘误详情页"), UPDATE_ERRATA("更新勘误阅读状态"),
    SHARE_PAGE("分享页"), GET_CLASS_MESSAGE("获取开课信息"), GET_APPOINTMENT_MESSAGE("提交回访预约"),
    GET_APPOINTMENT("获取预约信息"), GET_EDU_SUBJECT_PROMPT("获取科目提醒信息"), SUBMIT_DATA("提交数据"),
    GET_TEMPLE_LIST("获取所有模板列表");

    private final String desc;
    private Map<String, String> map;

    ErrataRequestType(String desc) {
        this.desc = desc;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public Map<String, String> getMap() {
        if (map == null) {
            map = new HashMap<String, String>();
        }
        return map;
    }

    @Override
    public void addParam(String key, String value) {
        getMap().put(key, value);
    }
}
