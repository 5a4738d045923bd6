/*
 * Holds one stored or uploaded record as a plain Serializable bean with getters, setters and no
 * logic. DataRecordDao persists only guid, userID, type and data, so dataMap, online and work are
 * never written to or read from the table and are empty after a reload.
 */
package com.obdera.datamanager.storage;

import com.obdera.datamanager.UploadCallback;

import java.io.Serializable;
import java.util.Map;

/**
 * <p>
 * Description: 上传数据
 * </p>
 */
public class DataRecord implements Serializable {

    private String data;
    private Map<String, String> dataMap;
    private String guid;
    private String online;
    private String type;
    private String userID;
    /**
     * Serializing a record also serializes this callback and dataMap, so it succeeds only if the
     * objects assigned to them are themselves serializable.
     */
    private UploadCallback work;

    public String getData() {
        return data;
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    public String getGuid() {
        return guid;
    }

    public String getOnline() {
        return online;
    }

    public String getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public UploadCallback getWork() {
        return work;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataMap(Map<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setWork(UploadCallback work) {
        this.work = work;
    }

}
