/*
 * Enumerates the message-module requests, each constant carrying a description plus mutable state:
 * a lazily created parameter map and a temporary URL string. Enum constants are singletons, so
 * every holder of a given constant reads and writes the same map and URL, and parameters added for
 * one request stay visible to later uses of that constant until overwritten.
 */
package com.obdera.accmobile.message.model;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum MessageType implements RequestType {
    /**
     * 获取我的评论
     */
    MESSAGE_GET_MY_NEW_LIST("获取我的评论"),
    /**
     * 获取我的点赞
     */
    MESSAGE_GET_GOOD_LIST("获取我的点赞"),
    /**
     * 获取我的评论详情
     */
    MESSAGE_GET_REPLAY_LIST("获取我的评论详情"),
    /**
     * 服务号-获取主题列表
     */
    MESSAGE_GET_SN_TOPIC_LIST("服务号-获取主题列表"),
    /**
     * 获取点赞详情
     */
    MESSAGE_GET_GOOD_LIST_BY_MSID("获取我的点赞详情"),
    /**
     * 获取题目的评论
     */
    MESSAGE_GET_NEWS_BY_QUESTION("获取题目的评论"),
    /**
     * 取消用户订阅主题
     */
    MESSAGE_CANCEL_SUBCREIBE_TOPIC("取消用户订阅主题"),
    /**
     * 订阅主题
     */
    MESSAGE_SUBSCRIBE_TOPIC("订阅主题"),
    /**
     * 消息点赞
     */
    MESSAGE_ADD_GOOD("消息点赞"),
    /**
     * 获取每个主题的消息列表
     */
    MESSAGE_GET_SN_MESSAGE_LIST("获取每个主题的消息列表"),
    /**
     * 搜索联系人
     */
    MESSAGE_SEARCH_CONTACTS("搜索联系人"),
    /**
     * 修改用户备注
     */
    MESSAGE_MODIFY_REMARK("修改用户备注"),
    /**
     * 添加或取消关注
     */
    MESSAGE_ADD_FOLLOW("添加或取消关注"),
    /**
     * 获取我关注的人
     */
    MESSAGE_GET_FOLLOW_LIST("获取我关注的人"),
    /**
     * 获取我的粉丝
     */
    MESSAGE_GET_FANS_LIST("获取我的粉丝"),
    /**
     * 向腾讯云通信导入用户信息
     */
    MESSAGE_IMPORT_MEMBER("向腾讯云通信导入用户信息"),
    /**
     * 获取腾讯云通信账号集成签名
     */
    MESSAGE_IM_GET_TLSSIG("获取腾讯云通信账号集成签名"),
    /**
     * 获取用户是否被关注
     */
    MESSAGE_CHECK_IS_FOLLOW("获取用户是否被关注"),

    /**
     * 随机获取推荐的用户
     */
    MESSAGE_GET_RECOMMAND_MEMBER("随机获取推荐的用户"),
    /**
     * 将未读的点赞数和好评数改为已读
     */
    MESSAGE_UPDATE_READ("将未读的点赞数和好评数改为已读"),
    /**
     * 消息保存接口
     */
    MESSAGE_SAVE_MASSAGE_BY_MSID("消息保存接口"),
    /**
     * 消息回复保存接口
     */
    MESSAGE_SAVE_REPLY_MASSAGE_BYMSID("消息回复保存接口"),
    /**
     * 获取单个评论
     */
    MESSAGE_GET_NEW_BY_ID("获取单个评论"),
    /**
     * 获取用户未读的评论数和好评数
     */
    MESSAGE_GET_IS_READ_CNT("获取用户未读的评论数和好评数"),
    /**
     * 删除点赞
     */
    MESSAGE_DEL_GOOD("删除点赞"),
    /**
     * 获取朋友圈消息
     */
    MESSAGE_GET_FRIEND_NEWS("获取朋友圈消息"),
    /**
     * 忽略消息
     */
    MESSAGE_MESSAGE_IGNORE("忽略消息"),
    /**
     * 不再关注
     */
    MESSAGE_NO_SEE("不再关注"),
    /**
     * 获取收藏资讯
     */
    MESSAGE_GET_COLLECTION_NEWS("获取收藏资讯");
    /**
     * Starts empty and is replaced by the constructor argument; getDesc returns it, and the list
     * parser puts it in its success and failure log lines.
     */
    private String desc = "";
    private String tempUrl = "";
    /**
     * Stays null until the first addParam call, and is shared by every user of the constant.
     */
    private Map<String, String> map;

    MessageType(String desc) {
        this.desc = desc;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void addParam(String key, String value) {
        try {
            // Created lazily, so constants that never receive parameters hold no map.
            if (map == null) {
                map = new HashMap<String, String>();
            }
            // Leaves exactly one entry per key holding the latest value, e.g. adding ("page","1")
            // then ("page","2") leaves page=2.
            map.remove(key);
            map.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, String> getMap() {
        // Before any addParam this returns a new empty map that is not stored, so entries put into
        // it are not kept by the constant.
        if (map == null) {
            return new HashMap<String, String>();
        }
        return map;
    }

    /**
     * 获取临时URL
     */
    public String getTempUrl() {
        return tempUrl;
    }

    /**
     * 设置临时url
     */
    public void setTempUrl(String tempUrl) {
        // Writes state shared by the constant, so every later getTempUrl caller sees this value.
        this.tempUrl = tempUrl;
    }
}
