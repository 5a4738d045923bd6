/*
 * Describes one playable entry of a play list: its addresses, titles, course and courseware ids,
 * playback position and flags. Items travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the same fields in the same order, and
 * PlayerItemCreator serves as CREATOR. Identity comes from the title together with the video id,
 * which equals, hashCode and compareTo use, and compareTo sorts titles so that embedded numbers
 * compare by value. Several alias getters and setters read or write the same few fields under
 * other names, so a value set through one is seen through the others.
 */
package com.obdera.briderix.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayerItem implements Parcelable, Cloneable, Comparable<PlayerItem> {
    /**
     * 播放地址
     */
    private String playUrl;
    /**
     * 原始播放地址
     */
    private String orgPlayUrl;
    /**
     * HLS地址带IP
     */
    private String hlsIpSsecPlayUrl;
    /**
     * HLS域名地址
     */
    private String hlsDomainPlayUrl;
    /**
     * HLS地址带IP
     */
    private String hlsIpSecPlayUrl;
    /**
     * 视频名称
     */
    private String playTitle;
    /**
     * eduSubjectID
     */
    private String eduSubjectId;
    /**
     * 课件地址
     */
    private String cwareUrl;
    /**
     * 之前的播放地址类型
     */
    private int currentSourceType = -1;
    /**
     * 播放地址类型
     */
    private int targetSourceType = -1;
    /**
     * local, video, trial and downloadable each go through the Parcel as a single byte, 1 for true
     * and 0 for false.
     */
    private boolean local = false;
    private int playStates;//播放状态
    private int position;//当前播放进度
    private int duration;//媒体总时长
    private int startTime;//开始时间
    private int endTime;//结束时间

    private long startSysTime;//开始时间
    private long endSysTime;//结束时间
    private float speed;//速率
    private String mediaType;    //媒体类型
    private String downloadPath;//下载或缓存路径
    private String videoId;//视频ID
    private String courseId;//课程ID
    private String uid;//用户ID
    private boolean video;//是否是视频
    private String androidId;//AND_ID
    private String videoName;
    private String cwId;//课件Id
    private String cwareName;//课件名称
    /**
     * Starts as common_course for an item built with the String constructor; the Parcel
     * constructor overwrites it with whatever was written, even null.
     */
    private String cwareType = "common_course";//课件类型
    /**
     * 是否试看: a trial item plays only its free part, and seeking and the play list are limited.
     */
    private boolean trial;
    private int videoType;//视频类型
    private int playMode;//播放模式
    private int handout;//讲义
    private boolean autoPlay;//是否自动播放
    private int playFlag;//播放器类型标记
    private boolean downloadable;//是否可以下载
    private String learnUnitID;//学习单元ID
    private String sessionID;//课次ID
    private String pointID;//知识点ID
    private String classGroupID;//班级ID
    private String currentCwID;//当前课件ID


    public void setCurrentSourceType(int currentSourceType) {
        this.currentSourceType = currentSourceType;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * Only the address is set here; titles and ids stay null, numbers zero, both source types -1
     * and cwareType common_course until their setters run.
     */
    public PlayerItem(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setCwId(String cwId) {
        this.cwId = cwId;
    }

    public String getCwId() {
        return cwId;
    }

    public void setCwareType(String cwareType) {
        this.cwareType = cwareType;
    }

    /**
     * Two items are equal when their titles and their video ids are both equal. If this item lacks
     * a title or a video id, it equals nothing but itself, even another item with the same nulls.
     * A null in the other item simply makes the equals call on that field return false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        try {
            if (obj instanceof PlayerItem) {
                PlayerItem item = (PlayerItem) obj;
                if (this.playTitle == null || this.videoId == null) {
                    return false;
                }
                if (this.playTitle.equals(item.playTitle) && this.videoId.equals(item.videoId)) {
                    return true;
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Mixes the same two fields as equals, so equal items hash alike; a null field counts as 0, so
     * title "A" with a null id hashes to 31 * 65 + 0 = 2015.
     */
    @Override
    public int hashCode() {
        int result = playTitle == null ? 0 : playTitle.hashCode();
        return 31 * result + (videoId == null ? 0 : videoId.hashCode());
    }

    public void setCwareUrl(String cwareUrl) {
        this.cwareUrl = cwareUrl;
    }

    public String getCwareUrl() {
        return cwareUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setEduSubjectId(String eduSubjectId) {
        this.eduSubjectId = eduSubjectId;
    }

    public int getDuration() {
        return duration;
    }

    public String getEduSubjectId() {
        return eduSubjectId;
    }

    public void setHlsIpSsecPlayUrl(String hlsIpSsecPlayUrl) {
        this.hlsIpSsecPlayUrl = hlsIpSsecPlayUrl;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setOrgPlayUrl(String orgPlayUrl) {
        this.orgPlayUrl = orgPlayUrl;
    }

    public void setPlayTitle(String playTitle) {
        this.playTitle = playTitle;
    }

    public String getOrgPlayUrl() {
        return orgPlayUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getUid() {
        return uid;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Lists the fields from playUrl through cwareType, in declaration order, for logging.
     */
    @Override
    public String toString() {
        return "PlayerItem{" +
                "playUrl='" + playUrl + '\'' +
                ", orgPlayUrl='" + orgPlayUrl + '\'' +
                ", hlsIpSsecPlayUrl='" + hlsIpSsecPlayUrl + '\'' +
                ", hlsDomainPlayUrl='" + hlsDomainPlayUrl + '\'' +
                ", hlsIpSecPlayUrl='" + hlsIpSecPlayUrl + '\'' +
                ", playTitle='" + playTitle + '\'' +
                ", eduSubjectID='" + eduSubjectId + '\'' +
                ", cwareUrl='" + cwareUrl + '\'' +
                ", currentSourceType=" + currentSourceType +
                ", targetSourceType=" + targetSourceType +
                ", isLocal=" + local +
                ", playStates=" + playStates +
                ", position=" + position +
                ", duration=" + duration +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", startSysTime=" + startSysTime +
                ", endSysTime=" + endSysTime +
                ", speed=" + speed +
                ", mediaType='" + mediaType + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                ", videoId='" + videoId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", uid='" + uid + '\'' +
                ", isVideo=" + video +
                ", androidId='" + androidId + '\'' +
                ", videoName='" + videoName + '\'' +
                ", cwID='" + cwId + '\'' +
                ", cwareName='" + cwareName + '\'' +
                ", cwareType='" + cwareType + '\'' +
                '}';
    }

    public String getVideoName() {
        return videoName;
    }

    public boolean isLocal() {
        return local;
    }


    public boolean isVideo() {
        return video;
    }

    /**
     * 0 says the flattened item holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a field here needs the same change there, or every later
     * field is read into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.playUrl);
        dest.writeString(this.orgPlayUrl);
        dest.writeString(this.hlsIpSsecPlayUrl);
        dest.writeString(this.hlsDomainPlayUrl);
        dest.writeString(this.hlsIpSecPlayUrl);
        dest.writeString(this.playTitle);
        dest.writeString(this.eduSubjectId);
        dest.writeString(this.cwareUrl);
        dest.writeInt(this.currentSourceType);
        dest.writeInt(this.targetSourceType);
        dest.writeByte(this.local ? (byte) 1 : (byte) 0);
        dest.writeInt(this.playStates);
        dest.writeInt(this.position);
        dest.writeInt(this.duration);
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
        dest.writeLong(this.startSysTime);
        dest.writeLong(this.endSysTime);
        dest.writeFloat(this.speed);
        dest.writeString(this.mediaType);
        dest.writeString(this.downloadPath);
        dest.writeString(this.videoId);
        dest.writeString(this.courseId);
        dest.writeString(this.uid);
        dest.writeByte(this.video ? (byte) 1 : (byte) 0);
        dest.writeString(this.androidId);
        dest.writeString(this.videoName);
        dest.writeString(this.cwId);
        dest.writeString(this.cwareName);
        dest.writeString(this.cwareType);
        dest.writeByte(this.trial ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoType);
        dest.writeInt(this.playMode);
        dest.writeInt(this.handout);
        dest.writeByte(this.downloadable ? (byte) 1 : (byte) 0);
        dest.writeString(this.learnUnitID);
        dest.writeString(this.sessionID);
        dest.writeString(this.pointID);
        dest.writeString(this.classGroupID);
        dest.writeString(this.currentCwID);
    }

    public String getLearnUnitID() {
        return learnUnitID;
    }

    public void setLearnUnitID(String learnUnitID) {
        this.learnUnitID = learnUnitID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getPointID() {
        return pointID;
    }

    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    public String getClassGroupID() {
        return classGroupID;
    }

    public void setClassGroupID(String classGroupID) {
        this.classGroupID = classGroupID;
    }

    public String getCurrentCwID() {
        return currentCwID;
    }

    public void setCurrentCwID(String currentCwID) {
        this.currentCwID = currentCwID;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getHandout() {
        return handout;
    }

    public void setHandout(int handout) {
        this.handout = handout;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    /** The title shown for the item, the same as {@link #getPlayTitle()}. */
    public String getTitle() {
        return playTitle;
    }

    /*
     * The player screens of the different versions read and write the same fields under other
     * names; these hand on to the fields above.
     */

    public void setTitle(String title) {
        this.playTitle = title;
    }

    /** The video's name, or its title when it has none. */
    public String getName() {
        return videoName != null ? videoName : playTitle;
    }

    /** The video id. */
    public String getId() {
        return videoId;
    }

    public String getVideoID() {
        return videoId;
    }

    /**
     * getCwID, getCoursewareId and getCwareId all return cwId, and setCwareId writes it just as
     * setCwId does.
     */
    public String getCwID() {
        return cwId;
    }

    public String getCoursewareId() {
        return cwId;
    }

    public String getCwareId() {
        return cwId;
    }

    public void setCwareId(String cwareId) {
        this.cwId = cwareId;
    }

    public String getUserId() {
        return uid;
    }

    /** The address to play, as {@link #setPlayUrl}. */
    public void setVideoUrl(String url) {
        this.playUrl = url;
    }

    /** Where playback starts (milliseconds), kept as the item's position. */
    public void setStartPosition(int position) {
        this.position = position;
    }

    /** The last played position (milliseconds), kept as the item's position. */
    public void setLastPosition(int position) {
        this.position = position;
    }

    /** Whether the item starts playing once it is prepared. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** The kind of video player the item is played with (see ContextUtil.getPlayFlag). */
    public void setPlayFlag(int playFlag) {
        this.playFlag = playFlag;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * currentSourceType and targetSourceType start at -1 and keep that value until their setters
     * run or a Parcel supplies another one.
     */
    public int getCurrentSourceType() {
        return currentSourceType;
    }

    /**
     * Object.clone copies every field as is, and it succeeds because the class implements
     * Cloneable; the copy refers to the same String objects.
     */
    @Override
    public PlayerItem clone() throws CloneNotSupportedException {
        return (PlayerItem) super.clone();
    }

    public void setCwareName(String cwareName) {
        this.cwareName = cwareName;
    }

    public String getCwareName() {
        return cwareName;
    }

    public String getCwareType() {
        return cwareType;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setHlsDomainPlayUrl(String hlsDomainPlayUrl) {
        this.hlsDomainPlayUrl = hlsDomainPlayUrl;
    }

    public void setHlsIpSecPlayUrl(String hlsIpSecPlayUrl) {
        this.hlsIpSecPlayUrl = hlsIpSecPlayUrl;
    }

    public String getHlsDomainPlayUrl() {
        return hlsDomainPlayUrl;
    }

    public String getHlsIpSecPlayUrl() {
        return hlsIpSecPlayUrl;
    }

    public String getHlsIpSsecPlayUrl() {
        return hlsIpSsecPlayUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayTitle() {
        return playTitle;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getTargetSourceType() {
        return targetSourceType;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setTargetSourceType(int targetSourceType) {
        this.targetSourceType = targetSourceType;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /**
     * setStartPosition, setLastPosition and this setter all write position, so the call made last
     * wins.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 自定义比较方法，对播放列表排序
     */
    @Override
    public int compareTo(PlayerItem another) {
        // 如果自己小于另一个，返回负数，相等返回0，自己大于另一个返回正数
        //比较是否是同一个物体，如果是返回0
        if (another == null)
            return 1;
        // A null argument has already returned 1, placing nulls first. Items equal by title and
        // video id compare as 0, in step with equals.
        if (this == another || this.equals(another))
            return 0;
        String thisTitle = this.playTitle;
        String anotherTitle = another.playTitle;
        // A missing title sorts before any present one, and two missing titles compare as equal.
        if (thisTitle == null) {
            if (anotherTitle == null)
                return 0;
            return -1;
        }
        if (anotherTitle == null)
            return 1;
        //正则表达式提取数字
        Pattern pattern = Pattern.compile("\\D*(\\d+)\\D*");
        // Each find consumes the leading non-digits, one run of digits in group 1 and the trailing
        // non-digits, so successive finds step through the title's digit runs in order; for
        // 第12讲第3节 they yield 12 and then 3.
        Matcher thisMatcher = pattern.matcher(thisTitle);
        Matcher anotherMatcher = pattern.matcher(anotherTitle);
        // Offsets are taken from each new match, so the prefix check always uses the text before
        // the current runs.
        int thisIndex = 0, anotherIndex = 0;
        // Walks both titles run by run while the text before the current runs matches; runs of
        // equal value move on to the next pair, and the first unequal pair decides. Example: 第2讲
        // against 第10讲 gives runs 2 and 10 at the same offset after the same 第, so the result is 2
        // - 10 = -8 and 第2讲 comes first. Plain string order would put 第10讲 first, because '1'
        // sorts before '2'.
        while (true) {
            // When either title has no further digit run, the loop stops and the plain string
            // comparison at the end decides.
            if (!thisMatcher.find())
                break;
            String thisNumStr = thisMatcher.group(1);
            if (!anotherMatcher.find())
                break;
            String anotherNumStr = anotherMatcher.group(1);
            // The matcher's own start gives the current run and not an earlier copy of
            // the same digits.
            thisIndex = thisMatcher.start(1);
            anotherIndex = anotherMatcher.start(1);
            //如果整数之前的文字不同，则按文字比较
            if (thisIndex != anotherIndex
                    || !thisTitle.substring(0, thisIndex).equals(anotherTitle.substring(0, anotherIndex))) {
                // Example: 第3讲 has its run at offset 1 and 上册第1讲 at offset 3, so the numbers are
                // not compared and the whole titles decide.
                break;
            }
            // Runs longer than five digits fall back to string order. Five digits cap each value
            // at 99999, so the difference returned below always fits in an int.
            if (thisNumStr.length() > 5 || anotherNumStr.length() > 5) {
                break;
            } else {
                try {
                    long thisInt = Long.parseLong(thisNumStr);
                    long anotherInt = Long.parseLong(anotherNumStr);
                    // Equal values continue to the next pair of runs: 第1讲第2节 against 第1讲第10节 ties
                    // on 1, then returns 2 - 10 = -8.
                    if (thisInt != anotherInt)
                        return (int) (thisInt - anotherInt);
                    else
                        continue;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        // Reached when the titles differ before a number, when the numbers run out or run long, or
        // after every compared run was equal. String.compareTo then orders by UTF-16 code units;
        // for example, Lesson 1a sorts before Lesson 1b after the equal 1s.
        return this.playTitle.compareTo(another.playTitle);
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them; each boolean byte becomes
     * true when it is non-zero.
     */
    protected PlayerItem(Parcel in) {
        this.playUrl = in.readString();
        this.orgPlayUrl = in.readString();
        this.hlsIpSsecPlayUrl = in.readString();
        this.hlsDomainPlayUrl = in.readString();
        this.hlsIpSecPlayUrl = in.readString();
        this.playTitle = in.readString();
        this.eduSubjectId = in.readString();
        this.cwareUrl = in.readString();
        this.currentSourceType = in.readInt();
        this.targetSourceType = in.readInt();
        this.local = in.readByte() != 0;
        this.playStates = in.readInt();
        this.position = in.readInt();
        this.duration = in.readInt();
        this.startTime = in.readInt();
        this.endTime = in.readInt();
        this.startSysTime = in.readLong();
        this.endSysTime = in.readLong();
        this.speed = in.readFloat();
        this.mediaType = in.readString();
        this.downloadPath = in.readString();
        this.videoId = in.readString();
        this.courseId = in.readString();
        this.uid = in.readString();
        this.video = in.readByte() != 0;
        this.androidId = in.readString();
        this.videoName = in.readString();
        this.cwId = in.readString();
        this.cwareName = in.readString();
        this.cwareType = in.readString();
        this.trial = in.readByte() != 0;
        this.videoType = in.readInt();
        this.playMode = in.readInt();
        this.handout = in.readInt();
        this.downloadable = in.readByte() != 0;
        this.learnUnitID = in.readString();
        this.sessionID = in.readString();
        this.pointID = in.readString();
        this.classGroupID = in.readString();
        this.currentCwID = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild items from a Parcel;
     * PlayerItemCreator calls the protected Parcel constructor.
     */
    public static final Creator<PlayerItem> CREATOR = new PlayerItemCreator();

}
