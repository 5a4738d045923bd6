/*
 * Describes one bottom navigation entry, built either empty or from a JSON object whose keys map
 * onto differently named fields. The JSON constructor reads every value through optString or
 * optInt, so a missing key yields an empty string or 0 instead of throwing.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 类 名 称：BtmConcrolBean
 * 功     能 ：底部动态控制
 */

public class BtmConcrolBean implements Serializable {
    //底部btm的封装

    private String bottomName;
    /**
     * 名称:首页,课程,发现,我的...
     */
    private String url;
    /**
     * 跳转链接
     */

    private String img;
    /**
     * Img普通状态下的Url
     */

    private String selimg;
    /**
     * 选中状态下的imgUrl
     */


    private int sort;
//排序

    private String botType;


    public String getBotType() {
        return botType;
    }

    public String getBottomName() {
        return bottomName;
    }

    public String getImg() {
        return img;
    }

    public String getSelimg() {
        return selimg;
    }

    public int getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }

    public void setBotType(String botType) {
        this.botType = botType;
    }

    public void setBottomName(String bottomName) {
        this.bottomName = bottomName;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setSelimg(String selimg) {
        this.selimg = selimg;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sort is shifted to the local zero-based order: a server sort of 3 becomes 2, and a missing
     * sort key gives optInt 0 and so -1.
     */
    public BtmConcrolBean(JSONObject jsonObject) {
        setBottomName(jsonObject.optString("navName"));
        // Keys differ from field names here: the id key fills botType, and siteID fills url.
        setBotType(jsonObject.optString("id"));
        setImg(jsonObject.optString("imageBeforeUrl"));
        // 服务端sort从1开始，本地从0开始
        setSort(jsonObject.optInt("sort") - 1);
        setUrl(jsonObject.optString("siteID"));
        setSelimg(jsonObject.optString("imageAfterUrl"));
    }

    public BtmConcrolBean() {
    }
}
