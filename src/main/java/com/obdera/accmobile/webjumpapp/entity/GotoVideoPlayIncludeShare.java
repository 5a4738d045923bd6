/*
 * Plain data holder for a video-play jump that also carries share data: a title and URL for
 * playback, plus an image, summary text and two message identifiers for the share. Each of the six
 * String fields is written and read only through its matching setter and getter, nothing is
 * checked or converted, and a field reads as null until it is set.
 */
package com.obdera.accmobile.webjumpapp.entity;

/**
 *
* 描述: 包含分享的视频跳转
 */
public class GotoVideoPlayIncludeShare {

    /**
     *播放内容标题
     */
    private String playTitle;

    /**
     * 播放地址
     */
    private String playUrl;

    /**
     * 分享标识图
     */
    private String shareImg;

    /**
     * 分享信息文本摘要
     */
    private String detailTxt;

    /**
     * 分享对应该消息的id
     */
    private String newsID;

    /**
     * 分享对应该消息的disID
     */
    private String disID;


    public String getDetailTxt() {
        return detailTxt;
    }


    public String getDisID() {
        return disID;
    }


    public String getNewsID() {
        return newsID;
    }


    public String getPlayTitle() {
        return playTitle;
    }


    public String getPlayUrl() {
        return playUrl;
    }


    public String getShareImg() {
        return shareImg;
    }

    public void setDetailTxt(String detailTxt) {
        this.detailTxt = detailTxt;
    }

    public void setDisID(String disID) {
        this.disID = disID;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }
    public void setPlayTitle(String playTitle) {
        this.playTitle = playTitle;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
