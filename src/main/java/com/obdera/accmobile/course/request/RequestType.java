/*
 * Lists the course request types, each carrying a description and a parameter map created when
 * first needed. Enum constants are single instances, so parameters added through addParam are
 * shared by every user of that constant until replaced.
 */
package com.obdera.accmobile.course.request;

import com.obdera.accmobile.analytics.ApiArgs;

import java.util.HashMap;
import java.util.Map;

public enum RequestType implements com.obdera.framework.config.RequestType {

    GET_NODE("获取笔记"), INSERT_NOTE("提交笔记"), DELETE_NOTE("删除笔记"), GETVIDEOPOINT("知识点章节列表"), SAVEWZW("网中网提交"),
    ZIYUAN("学习资源"), SHIXUN("实训中心"), SHIXUN_FORVIDEO("视频下实训"), ZIYUAN_FORVIDEO("视频下资源"),
    LONGTIME("系统时间"), EVALUATE_TEACHER("教师评价"), M3U8("M3U8"), POINT_TIME_LIST("知识点时间列表"), 
    UPLOAD_RECORD("看课流水记录"), COURSE_HANDOUT_DOWNLOAD("获取讲义列表"), COURSE_GET_HANDOUT_DOWANLOAD_URL("获取讲义下载地址"),
    SERVICE_LIST("播放线路"),UPLOAD_RECORD_MORE("多课件看课流水记录");
    private String desc = "";
    private String tempUrl = "";
    private Map<String, String> map;
    public ApiArgs arg;

    RequestType(String desc) {
        this.desc = desc;
    }

    /**
     * 增加参数方法
     */
    @Override
    public void addParam(String key, String value) {
        try {
            // Created on the first addParam; a later put for the same key replaces the value.
            if (map == null) {
                map = new HashMap<>();
            }
            map.remove(key);
            map.put(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 返回请求描述
     */
    @Override
    public String getDesc() {
        return desc;
    }

    /**
     * 返回Map
     */
    @Override
    public Map<String, String> getMap() {
        // Without an earlier addParam, the returned empty map is not stored, so writes to it are
        // lost.
        return map == null ? new HashMap<String, String>() : map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
