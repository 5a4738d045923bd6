/*
 * Enumerates the tax-law requests, each carrying a Chinese description and its own lazily built
 * parameter map that callers fill through addParam before the request helper reads it.
 */
package com.obdera.accmobile.tax.api;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum ApiType implements RequestType {

    // 最新法规
    TAX_MAIN("最新法规"),
    // 法规列表
    TAX_MORE_NEWS("更多最新法规"),

    // 收藏法规
    TAX_COLLECT("收藏法规"),
    // 获取收藏法规
    TAX_GET_FAVOURITE("获取收藏法规"),

    // 地理位置
    AREA_LIST("地理位置"),

    // 法规分类
    REGULATION("法规分类"),

    // 颁布单位
    Issuing_Organization("颁布单位"),

    // 搜索
    TAX_SEARCH("搜索");

    private String desc = "";
    private String tempUrl = "";

    /**
     * Each constant is a single shared instance, so entries stay in this map across requests until
     * replaced.
     */
    private HashMap<String, String> map = null;

    ApiType(String desc) {
        this.desc = desc;
    }

    @Override
    public void addParam(String key, String value) {
        try {
            if (null == map) {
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
        if (null == map) {
            // The fresh map is not stored, so anything put into it is lost after that call.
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
