/*
 * Request type for the image upload endpoint, with a description, a settable temporary URL and a
 * lazily created parameter map.
 */
package com.obdera.accmobile.face.upload;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能: 图片上传 接口类型枚举
 */
public enum UploadEndpoint implements RequestType {
    IMAGE_URL("图片服务器连接");

    private String desc = "";
    private String tempUrl = "";

    UploadEndpoint(String desc) {
        this.desc = desc;
    }

    /**
     * Enum constants are single instances, so this map is shared by every user of IMAGE_URL.
     */
    private HashMap<String, String> map;

    @Override
    public String getDesc() {
        return desc;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }


    @Override
    public void addParam(String name, String value) {
        try {
            if (map == null) {
                map = new HashMap<String, String>();
            }
            // Adding an existing name replaces its value.
            map.remove(name);
            map.put(name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Map<String, String> getMap() {
        // With no params added, returns a new empty map each call, so changes to it are not kept.
        if (map == null) {
            return new HashMap<String, String>();
        }
        return map;
    }
}
