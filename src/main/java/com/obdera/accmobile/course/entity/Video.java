/*
 * Course video entry built on the download model's VideoInfo and exposed to the chapter player as
 * a ChapterItem. It keeps playback, listing and live-room values as separate fields with getters
 * and setters. The player-facing getPlayerItem and getSectionTitle both depend on a single
 * PlayerItem reference. getSectionTitle and toString fall back to an empty string when that
 * reference is null, so a Video can be listed before its PlayerItem is attached.
 */
package com.obdera.accmobile.course.entity;

import com.obdera.dlbizplayer.video.chapter.ChapterItem;
import com.obdera.briderix.domain.PlayerItem;

import app.download.model.VideoInfo;

/**
 * 课程视频
 */
public class Video extends VideoInfo implements ChapterItem {
    private static final long serialVersionUID = 1L;

    /**
     * Saved playback position as an int, 0 until set; nothing here converts it, so its unit is
     * whatever callers store.
     */
    private int               lastPosition;

    /**
     * These four strings have no initializer and stay null until set, unlike the empty-string
     * defaults further down.
     */
    private String            updateTime, downloadUpdateTime, playUrl,
            demotype;

    private int               length;

    /**
     * All three flags default to false; the explicit false on hasPlay changes nothing.
     */
    private boolean           isChecked, isLastPlay, hasPlay = false;

    /**
     * videoOrder starts null, while videoType and modTime start as empty strings, so a null check
     * alone does not show whether they were filled.
     */
    private String            videoOrder, videoType = "", modTime = "";
    /**
     * pointid, pointname and title start empty, but pointTime has no initializer and starts null,
     * as does pointTimeEnd below.
     */
    private String            pointid = "", pointname = "", title = "",
            pointTime;
    private String            pointTimeEnd;

    /**
     * Plain ID strings, null until set; this class never derives either one from another field.
     */
    private String            innerCwareID,smallListID;
    private String            BackType;
    private boolean           isProxy;
    private boolean           isFreeVideo = false;

    /**
     * These start null until set; toString prints them as they are, so a missing value appears as
     * null in the text.
     */
    private String            vID, roomNum, liveDownUrl;

    /**
     * progress is held as a string rather than a number and starts null; isShow starts false.
     */
    private  String progress;
    private boolean isShow;
    
    /**
     * Single source for the player-facing values: getPlayerItem returns it as stored, and
     * getSectionTitle reads the video name from it.
     */
    private PlayerItem playerItem;
    
    public String getBackType() {
        return BackType;
    }

    public String getDemotype() {
        return demotype;
    }

    public String getDownloadUpdateTime() {
        return downloadUpdateTime;
    }

    public String getInnerCwareID() {
        return innerCwareID;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public int getLength() {
        return length;
    }

    public String getLiveDownUrl() {
        return liveDownUrl;
    }

    public String getModTime() {
        return modTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPointTime() {
        return pointTime;
    }

    public String getPointTimeEnd() {
        return pointTimeEnd;
    }

    public String getPointid() {
        return pointid;
    }

    public String getPointname() {
        return pointname;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public String getSmallListID() {
        return smallListID;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoOrder() {
        return videoOrder;
    }
    
    public String getProgress() {
        return progress;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getvID() {
        return vID;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isFreeVideo() {
        return isFreeVideo;
    }

    public boolean isHasPlay() {
        return hasPlay;
    }

    public boolean isLastPlay() {
        return isLastPlay;
    }

    public boolean isProxy() {
        return isProxy;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The field keeps its capitalized name, so the parameter does not shadow it and no this
     * qualifier is needed.
     */
    public void setBackType(String backType) {
        BackType = backType;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setDemotype(String demotype) {
        this.demotype = demotype;
    }

    public void setDownloadUpdateTime(String downloadUpdateTime) {
        this.downloadUpdateTime = downloadUpdateTime;
    }

    public void setFreeVideo(boolean isFreeVideo) {
        this.isFreeVideo = isFreeVideo;
    }

    public void setHasPlay(boolean hasPlay) {
        this.hasPlay = hasPlay;
    }

    public void setInnerCwareID(String innerCwareID) {
        this.innerCwareID = innerCwareID;
    }

    public void setLastPlay(boolean isLastPlay) {
        this.isLastPlay = isLastPlay;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLiveDownUrl(String liveDownUrl) {
        this.liveDownUrl = liveDownUrl;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPointTime(String pointTime) {
        this.pointTime = pointTime;
    }

    public void setPointTimeEnd(String pointTimeEnd) {
        this.pointTimeEnd = pointTimeEnd;
    }

    public void setPointid(String pointid) {
        this.pointid = pointid;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setProxy(boolean isProxy) {
        this.isProxy = isProxy;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setSmallListID(String smallListID) {
        this.smallListID = smallListID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoOrder(String videoOrder) {
        this.videoOrder = videoOrder;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setvID(String vID) {
        this.vID = vID;
    }

    /**
     * Lists each field declared in this class and quotes the string values. The PlayerItem is
     * added through its own toString, or as nothing when it is null, which gives a tail such as ",
     * playerItem=}". Inherited fields are not included.
     */
    @Override
    public String toString() {
        return "Video{" + "lastPosition=" + lastPosition
                + ", updateTime='" + updateTime + '\'' + ", downloadUpdateTime='"
                + downloadUpdateTime + '\'' + ", length=" + length
                + ", playUrl='" + playUrl + '\'' + ", demotype='" + demotype
                + '\'' + ", isChecked=" + isChecked + ", isLastPlay="
                + isLastPlay + ", hasPlay=" + hasPlay + ", videoOrder='"
                + videoOrder + '\'' + ", videoType='" + videoType + '\''
                + ", modTime='" + modTime + '\'' + ", pointid='" + pointid
                + '\'' + ", pointname='" + pointname + '\'' + ", title='"
                + title + '\'' + ", pointTime='" + pointTime + '\''
                + ", pointTimeEnd='" + pointTimeEnd + '\'' + ", innerCwareID='"
                + innerCwareID + '\'' + ", smallListID='" + smallListID + '\''
                + ", isProxy=" + isProxy + ", isFreeVideo=" + isFreeVideo
                + ", BackType='" + BackType + '\'' + ", vID='" + vID + '\''
                + ", roomNum='" + roomNum + '\'' + ", liveDownUrl='"
                + liveDownUrl + '\'' + ", progress='" + progress + '\'' + ", isShow='" + isShow + '\'' + 
                ", playerItem=" + (playerItem != null ? playerItem.toString() : "")
                + '}';
    }

    /**
     * Returns the stored reference, which may be null; nothing is copied or created here.
     */
    @Override
    public PlayerItem getPlayerItem() {
        return playerItem;
    }

    /**
     * Replacing the item changes what getSectionTitle and toString report right away, since
     * neither keeps its own copy.
     */
    public void setPlayerItem(PlayerItem playerItem) {
        this.playerItem = playerItem;
    }

    /**
     * Title shown in a chapter list: the PlayerItem's video name, or an empty string when no item
     * is attached, so a fresh Video yields "" rather than null.
     */
    @Override
    public String getSectionTitle() {
        return playerItem != null ? playerItem.getVideoName() : "";
    }
}
