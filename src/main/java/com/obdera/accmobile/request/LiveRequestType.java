/*
 * Lists live-class request types, each holding a description, a temporary address and a parameter
 * map. Enum constants are single shared objects, so parameters added through addParam stay on the
 * constant for every later use until replaced.
 */
package com.obdera.accmobile.request;

import com.obdera.accmobile.analytics.ApiArgs;
import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum LiveRequestType implements RequestType {
    GET_LIVECLASSLIST("获取直播列表"), GET_ZBCOURSEEDUMESSAGE("获取直播课程辅导信息"), GET_MYLIVECLASSLIST(
            "获取我的直播列表"), GET_PICTURE("获取网校轮循图"), GET_ISBUYZBCOURSE("是否购课"), GET_FOLLOWANDCANCELZBCOURSE("关注或取消课程"), GET_LIVEDETAIL(
            "获取直播课程详情页"), GET_ISFOLLOW("判断是否关注此直播"), GET_ZB_PLAYFLAG("获取直播状态");
    public ApiArgs arg;
    /**
     * Created lazily by the first addParam; stays null until then.
     */
    private Map<String, String> map;
    private String desc = "";
    private String tempUrl = "";

    private LiveRequestType(String desc) {
        this.desc = desc;
    }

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
        return this.desc;
    }

    @Override
    public Map<String, String> getMap() {
        // Before any addParam this returns a new empty map each time, so writes into it are not
        // kept.
        return map == null ? new HashMap<String, String>() : map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }


}
