/*
 * Lists four live request kinds, each holding a description and a mutable parameter map that is
 * created on first use. Each enum constant is a single instance, so its map is shared by every
 * request of that kind across the app.
 */
package com.obdera.accmobile.live.api.request;

import com.obdera.framework.net.config.IRequestType;

import java.util.HashMap;
import java.util.Map;

public enum RequestType implements IRequestType {
    GET_LIVE_ROOM_LIST("获取直播房间列表"),
    GET_NEW_LIVE_INFO("获取直播信息"),
    VIDEO_LIST("获取已购课件列表按章节展示"),
    GET_REPLAY_INFO("获取回看信息");

    RequestType(String desc) {
        this.desc = desc;
    }

    private String desc = "";
    private String tempUrl = "";
    private Map<String, String> map;

    @Override
    public void addParam(String paramName, String paramValue) {
        try {
            if (map == null) {
                map = new HashMap();
            }
            // Each parameter name keeps only its latest value, e.g. adding time twice leaves only
            // the second.
            map.remove(paramName);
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
        // This never returns null; callers get the same map that addParam fills.
        if (map == null) {
            map = new HashMap();
        }
        return map;
    }

    public String getTempUrl() {
        return tempUrl;
    }


}
