/*
 * Lists the class and message request kinds, each with a Chinese description. Callers attach query
 * values per request with addParam, and NoticeUrlFactory reads them back through getMap.
 */
package com.obdera.accmobile.net.request;

import com.obdera.accmobile.analytics.ApiArgs;
import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum ClassApiType implements RequestType {

    GET_MESSAGESTUDENT("获取消息"),//消息列表

    GET_MESSAGEDETAIL("获取消息详情接口"),//消息详情

    GET_MYCLASSI("获取我的班级"),//班级列表

    INSERT_MESSAGETEACHER("老师发布留言"),



    ;
    private String desc = "";
    private String tempUrl = "";
    /**
     * Each enum constant is a single shared object, so values added here stay on that constant
     * across requests until a later addParam for the same key overwrites them.
     */
    private Map<String, String> map;


    public ApiArgs arg;

    ClassApiType(String desc) {
        this.desc = desc;
    }


    @Override
    public void addParam(String key, String value) {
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
        // Before any addParam call, the caller gets a new empty map, so anything written into it
        // is not kept.
        if (map == null) {
            return new HashMap<>();
        }
        return map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
