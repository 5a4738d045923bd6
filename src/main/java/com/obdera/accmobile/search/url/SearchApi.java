/*
 * Lists the search API endpoints and holds, for each one, a description and a mutable parameter
 * map that SearchUrlFactory fills and reads when building a request. Each constant is a single
 * shared instance. Parameters added for one request therefore stay in the map for later requests
 * of the same type until they are overwritten.
 */
package com.obdera.accmobile.search.url;

import com.obdera.accmobile.analytics.ApiArgs;
import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum SearchApi implements RequestType {

    /**
     * 获取提示词
     */
    GET_SUGGESTWORD("获取提示词"),
    /**
     * 获取搜索信息
     */
    GET_SEARCHINFO("获取搜索信息"),
    /**
     * 获取热搜词
     */
    GET_HOTWORD("获取热搜词"),
    /**
     * 判断是否购买课程
     */
    GET_BUY_COURSE("判断是否购买"),
    /**
     * 获取推荐知识点
     */
    GET_RECOMMEND_INFO("推荐信息(知识点)"),
    /**
     * 获取推荐信息
     */
    GET_PICTURE("推荐信息");


    SearchApi(String desc) {
        this.desc = desc;
    }

    public ApiArgs arg;
    private String desc = "";
    /**
     * Created on the first addParam call. Until then getMap hands out a new empty map that is not
     * stored, so anything written to it is lost.
     */
    private Map<String, String> map;
    private String tempUrl = "";

    @Override
    public void addParam(String key, String value) {
        try {
            if (map == null) {
                map = new HashMap<String, String>();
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
        return map == null ? new HashMap<String, String>() : map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
