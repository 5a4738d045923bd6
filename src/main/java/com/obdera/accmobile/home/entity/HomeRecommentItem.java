/*
 * Holds one news-style recommendation record: catalog, site and tree-level ids, a long id, logo
 * and static file names, a name, a title and a short title, a publish date string and a top flag.
 * HomeRecommentResult fills one of these from the data object of a NEWS_N entry through
 * JsonHelper.fromJson2 and keeps it in its data field. Its fields match FeedsTabNewsInfoItem and
 * FeedsTabFreeVideoInfoItem, but the types are unrelated.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;

/**
 * 功能： 首页推荐实体Bean
 **/
public class HomeRecommentItem implements Serializable {
    // 最新实体bean
    private int catalogID;
    /**
     * id is a long, unlike the int catalogID and siteID.
     */
    private long id;
    private String logoFile;
    private String name;
    /**
     * publishDate is a raw string; no date parsing or format check is done here.
     */
    private String publishDate;
    private String shortTitle;
    private int siteID;
    private String staticFileName;
    private String title;
    /**
     * topFlag and treeLevel are int codes stored unchanged.
     */
    private int topFlag;
    private int treeLevel;

    public int getCatalogID() {
        return this.catalogID;
    }

    public long getId() {
        return this.id;
    }

    public String getLogoFile() {
        return this.logoFile;
    }

    public String getName() {
        return this.name;
    }

    public String getPublishDate() {
        return this.publishDate;
    }

    public String getShortTitle() {
        return this.shortTitle;
    }

    public int getSiteID() {
        return this.siteID;
    }

    public String getStaticFileName() {
        return this.staticFileName;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTopFlag() {
        return this.topFlag;
    }

    public int getTreeLevel() {
        return this.treeLevel;
    }

    public void setCatalogID(int catalogID) {
        this.catalogID = catalogID;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogoFile(String logoFile) {
        this.logoFile = logoFile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public void setStaticFileName(String staticFileName) {
        this.staticFileName = staticFileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public void setTreeLevel(int treeLevel) {
        this.treeLevel = treeLevel;
    }
}
