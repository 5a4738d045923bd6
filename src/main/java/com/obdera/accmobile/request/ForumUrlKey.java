/*
 * Names four forum requests, each carrying a description, a lazily created parameter map and a
 * settable URL string. Because enum constants exist once per process, any parameters added to a
 * constant persist and are seen by every later user of it. ForumUrlManager reads these maps when
 * building query parameters.
 */
package com.obdera.accmobile.request;

import com.obdera.accmobile.analytics.ApiArgs;
import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum ForumUrlKey implements RequestType {
    GET_TOPIC_TYPE_UR("获取主题列表"), FORUM_GETPROFILESSTATUS("发帖时获取uid"), FORUM_GETTOKEN_URL("发帖时获取token"), FORUM_ADD_TOPIC_UR("发帖");

    public ApiArgs arg;
    /**
     * Created by the first addParam and kept for the life of the constant, so values left by one
     * request stay visible to later ones.
     */
    private Map<String, String> map;
    private String desc = "";
    /**
     * Starts empty and changes only through setTempUrl. The value is shared by all users of the
     * constant.
     */
    private String tempUrl = "";

    private ForumUrlKey(String desc) {
        this.desc = desc;
    }

    @Override
    public void addParam(String key, String value) {
        try {
            if (map == null) {
                map = new HashMap<>();
            }
            // Replaces any earlier value for the key, so each key holds only the latest value.
            map.remove(key);
            map.put(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public Map<String, String> getMap() {
        // Without any addParam call, this returns a new empty map each time, so entries put into
        // that returned map are not kept.
        return map == null ? new HashMap<String, String>() : map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String url) {
        this.tempUrl = url;
    }
}
