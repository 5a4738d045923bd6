/*
 * Lists the requests ApiRequestManager handles, each with a text label and a parameter map that
 * callers fill before a URL is built.
 */
package com.obdera.accmobile.request.url;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum ApiRequestType implements RequestType {
    MYINFO_URL("个人主页"), MYSTATE_URL("最新动态"), YZM_URL("获取验证码"), UserData("获取用户资料信息"), Modify_UserData("修改用户信息"), Modify_UserData_ICON("修改头像"), Get_AreaInfo("获取地区信息"), User_Account("用户账户"), GET_RECOMMON_TASK("获取推荐任务"), GET_DAY_TASK("获取每日任务"), GET_EXPER_VALUE("领取经验"), MUNBERCLUB("用户俱乐部"), MUNBERGRADE("用户等级"), NUMBERDETAIL("用户称号说明"), BINDING_NICK("绑定昵称"), GET_INVITE("获取活动列表"), GET_TASKS_NOT_FINISH("获取用户已做未领的任务"), SAVE_DO_TASK_DATA("保存看课/做题数据"), MY_DOUBLE_11("我的双11"), DEPOSIT_REMAIN_ORDER("是否是双11尾款订单");


    /**
     * Each constant is one shared object, so this map persists across requests: a value added for
     * one call stays until the same key is overwritten.
     */
    private HashMap<String, String> map;
    private String desc = "";
    private String tempUrl = "";

    private ApiRequestType(String desc) {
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
        return desc;
    }


    /**
     * Before any addParam, the result is a new empty map, so writes to it are not kept. After
     * addParam, it is the live shared map.
     */
    @Override
    public Map<String, String> getMap() {
        if (map == null) {
            return new HashMap<String, String>();
        } else {
            return map;
        }
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }
}
