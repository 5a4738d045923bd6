/*
 * Lists the home-screen requests, each constant carrying a Chinese description and, like
 * ForumUrlKey, a parameter map and URL string that belong to the constant itself. Because each
 * constant exists once per process, values added with addParam persist across requests and are
 * shared by every caller. No per-call copy is made, so a caller that needs different values must
 * overwrite them with addParam before use. getMap does not return null; without added parameters
 * it gives a new empty map on each call. The descriptions are returned through getDesc.
 */
package com.obdera.accmobile.request;

import com.obdera.accmobile.analytics.ApiArgs;
import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum HomeRequestType implements RequestType {
    //获取资讯内容
    GET_NEWSCONTENT("获取资讯内容"),
    GET_DISPLAYITEM("获取展示项"),
    //获取距离开考时间接口
    GET_COUNTDOWN_INTERFACE("获取距离开考时间"),
    //兑吧登录
    DUIBALOGIN("兑吧"),
    //签到数据
    SIGN_DATA("签到数据"),
    //签到
    SIGN_IN("签到"),
    //机考简介
    JIKAO_JIANJIE("机考简介"),
    //机考登录
    JIKAO_LOGIN("机考登录"),
    //全真模拟
    QUANZHEN_MONI("全真模拟"),
    //勋章列表
    MEDAL_LIST("勋章列表"),
    //勋章状态修改
    MEDAL_STATE_CHANGE("更新勋章状态"),
    //获取第一级栏目
    GET_FIRST_COLUMN("获取第一级"),
    //获取第二级栏目
    GET_SECOND_COLUMN("获取第二级"),
    //获取第三级栏目
    GET_THIRD_COLUMN("获取第三级"),
    //获取第四级栏目
    GET_FORTH_COLUMN("获取第四级"),
    //获取具体信息接口
    GET_SPEC_MESSAGE("获取具体信息接口"),
    //获取精选栏目接口
    GET_ESSEL_DISPLAY_ITEM("获取精选栏目与接口"),
    //获取辅导下的资讯
    GET_DIS_MESSAGE_LIST("获取辅导下的资讯"),
    //添加浏览记录
    INSERT_RECORD_GLANCE("添加浏览记录"),
    //栏目更新
    GET_COLUMN_BREAK("栏目更新"),
    //获取网校名师
    GET_START_TEACHER("获取网校名师"),
    //获取随机信息
    GET_RANDOM_MESSAGE("获取随机信息"),
    //添加收藏
    ADD_COLLECTION_NEWS("添加收藏"),
    //是取消收藏
    CANCEL_COLLECTION_NEWS("取消收藏"),
    //判断是否收藏
    GET_IS_COLLECTION_NEWS("判断是否收藏"),
    //底部控制菜单
    GET_BOTTOM_CONTROL("底部控制菜单"),
    //微信直播列表接口
    GET_WECHAT_LIVE_LIST("微信直播列表接口"),
    //获取首页弹出广告
    GET_HOME_ACTIVITY("获取首页弹出广告"),
    //获取按钮功能、图标和排序
    HOME_GET_BACKGROUND_FUNCTION("获取按钮功能、图标和排序"),
    //获取名师列表
    HOME_GET_TEACHER_LIST("获取名师列表"),
    //获取名师的辅导列表
    HOME_GET_MAJOR_ID_LIST("获取名师的辅导列表"),
    //获取热门视屏
    GET_HOTVIDEO("获取热门视频");

    /**
     * Public and mutable, shared by every user of the constant.
     */
    public ApiArgs arg;
    /**
     * Null until the first addParam, then kept for the life of the process.
     */
    private Map<String, String> map;
    private String desc = "";

    /**
     * Starts empty and changes only through setTempUrl; every holder of the constant sees the
     * latest value.
     */
    private String tempUrl = "";

    /**
     * Each constant is built once with its description, which getDesc returns unchanged.
     */
    private HomeRequestType(String desc) {
        this.desc = desc;
    }

    @Override
    public void addParam(String key, String value) {
        try {
            if (map == null) {
                map = new HashMap<>();
            }
            // Replaces any value stored earlier under the same key, so a key keeps only its latest
            // value.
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
        // When nothing has been added, a new empty map is returned and anything put into it is
        // lost.
        return map == null ? new HashMap<String, String>() : map;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    /**
     * Stores the URL on the shared constant, so a later setTempUrl call from anywhere replaces it.
     */
    public void setTempUrl(String url) {
        this.tempUrl = url;
    }
}
