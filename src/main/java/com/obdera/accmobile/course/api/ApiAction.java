/*
 * Lists the course request kinds, each carrying a description and its own concurrent parameter map
 * that callers fill through addParam and ApiClient reads and extends. Enum constants are single
 * shared instances, so each action's parameters persist between requests until overwritten.
 */
package com.obdera.accmobile.course.api;

import com.obdera.framework.config.RequestType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ApiAction implements RequestType {
    STUDY_TOOL("学习工具"),
    GET_STUDY_TOOLS("获取学习工具"),
    MYSUBJECT_LIST("已购课"),
    CWARE("已购课件"),
    GETZBCODE("获取直播ID"),
    FREE_VIDEO_LIST("免费好课列表"),
    GET_NEXT_BEGIN_TIME("最后看课位置"),
    SAVE_NEXT_BEGIN_TIME("保存最后播放位置"),
    CWARE_FREE("免费课件"),
    GET_AGREEMENT_INFO("电子签章是否需要签署")

    ;
    private String desc = "";
    private Map<String, String> map = new ConcurrentHashMap<>();
    private String tempUrl = "";


    ApiAction(String desc) {
        this.desc = desc;
    }

    @Override
    public void addParam(String paramName, String paramValue) {
        // ConcurrentHashMap rejects a null name or value; the catch prints the exception and the
        // pair is not stored.
        try {
            if (map == null) {
                map = new ConcurrentHashMap<String, String>();
            }
            map.put(paramName, paramValue);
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
        // Returns the live map rather than a copy, so a caller's writes change the action's stored
        // parameters.
        return map == null ? new ConcurrentHashMap<String, String>() : map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String url) {
        tempUrl = url;
    }

}
