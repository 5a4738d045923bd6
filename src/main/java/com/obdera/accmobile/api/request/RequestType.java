/*
 * Request kinds that ApiRequestBuilder switches on, each carrying a description and a lazily
 * created parameter map. Enum constants are process-wide singletons, so values added with addParam
 * stay on the constant and are shared by every later request of that kind until overwritten.
 */
package com.obdera.accmobile.api.request;

import com.obdera.framework.data.config.BaseRequestType;

import java.util.HashMap;
import java.util.Map;

public enum RequestType implements com.obdera.framework.config.RequestType
{
    /**
     * 获取私钥
     */
    PRIVATE_KEY("获取私钥"),
    /**
     * 用户等级
     */
    USER_LEVEL("用户等级"),
    /**
     * 授权设备
     */
    ACCOUNT_LEVEL("授权设备"),
    /**
     * 历史设备
     */
    HIS_DEVICE("历史设备"),
    /**
     * 修改密码
     */
    RESET_PSW("修改密码"),
    /**
     * 用户任务
     */
    TASK_LEVEL("用户任务"),

    /**
     * 学习报告
     */
    LEARN_REPORT("学习报告H5"),
    /**
     * 获取允许进行https连接的主机
     */
    GET_ALLOW_DOMAIN("获取允许https的主机"),

    /**
     * 活动是否到期
     */
    GET_ACTIVITY_DATE("判断活动是否到期"),

    /**
     * 活动类型标识接口
     */
    GET_ACTIVITY_TYPE("获取活动类型标识"),
    /**
     * 热修复
     */
    IS_PATCH("应用是否需要热修复"),
    /**
     * 热修复补丁包信息
     */
    PATCH_PROGRAM("热修复补丁包信息")
    ;
    private String tempUrl="";
    /**
     * Created on the first addParam call and null until then.
     */
    private Map<String, String> map;
    private String desc = "";

    RequestType(String desc)
    {
        this.desc = desc;
    }

    @Override
    public void addParam(String key, String value)
    {
        try
        {
            if (map == null) {
                map = new HashMap<String, String>();
            }
            // Removing before putting has the same effect as put alone: a repeated key keeps only
            // the newest value.
            map.remove(key);
            map.put(key, value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, String> getMap()
    {
        // When no map exists yet, a new empty map is returned, so anything put into it is lost;
        // addParam is the way to store values.
        return map == null ? new HashMap<String, String>() : this.map;
    }

    @Override
    public String getDesc()
    {
        return desc;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
