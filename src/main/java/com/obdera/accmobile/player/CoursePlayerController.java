/*
 * Keeps the state of one course player session in a single shared instance: the course ware, its
 * video parts, point tests, and the current, first and selected videos. The caller first calls
 * init with an Intent and then calls loadCourseVideos, which chooses a path from the network state
 * and SessionFacade.isFirstLaunch. When online it sends a request, and the callback class in this
 * package fills videoParts and chooses the first video. When offline it reads the local database
 * and calls back at once. The callback classes write directly into the package-private fields
 * here. release unregisters from EventBus and drops the instance, so the next getInstance builds a
 * fresh controller.
 */
package com.obdera.accmobile.player;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.accmobile.subject.dao.CourseIdUtil;
import com.obdera.accmobile.course.request3.RequestTask2;
import com.obdera.accmobile.course.db.FreeVideoLookup;
import com.obdera.accmobile.course.db.LastPositionDao;
import com.obdera.accmobile.course.db.LastPositionReader;
import com.obdera.accmobile.course.db.VideoDao;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.course.request.RequestType;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.entity.FaqJy;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.hlsplayer.pointtest.PointTest;
import com.obdera.accmobile.note.task.DownloadRequest;
import com.obdera.accmobile.playertask.VideoIndexFinder;
import com.obdera.accmobile.image.util.ImageSize;
import com.obdera.accmobile.image.util.ImageUrlBuilder;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.classroom.cdelplayer.paper.PaperHtmlUtil;
import com.obdera.briderix.domain.PlayerConfig;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * controller for course player
 */

public class CoursePlayerController {
    /**
     * Set by init from the Intent. Most loaders do nothing while it is null, and the FAQ and image
     * URL builders read it without checking.
     */
    Cware cware;
    private String videoId;
    /**
     * Set to null at the start of every list load, then filled again by the callbacks or by the
     * offline path.
     */
    List<VideoPart> videoParts;
    List<PointTest> pointTests;
    private Context context;
    private String mobileClassFlag;
    private static CoursePlayerController instance;
    private Video currentVideo;
    private RequestTask2 videoListRequest;
    private com.obdera.framework.config.RequestType pendingRequest;
    private Video firstVideo;
    private String subjectId;
    private PlayerConfig playerDomain;
    private DownloadRequest videoPointRequest;
    private com.obdera.framework.config.RequestType pointTimeRequest;
    private DownloadRequest pointTestRequest;
    /**
     * Passed unchanged to every VideoDao lookup.
     */
    int sourceType;
    /**
     * Read from the "isdownload" Intent extra, false when absent, and passed to
     * VideoDao.listParts.
     */
    public boolean isDownload = false;
    private String logTag = "CoursePlayeControll";
    /**
     * Also used as the image index in buildFaqAskInfo.
     */
    private int selectedIndex = 0;
    private String eduSubjectId;
    private int playPosition = 0;
    private boolean faqEnabled;

    /**
     * Registers with EventBus on creation, so each new instance needs a matching release to
     * unregister.
     */
    private CoursePlayerController() {
        EventBus.getDefault().register(this);
    }

    /**
     * Creates the instance lazily under the class lock. After release clears it, the next call
     * builds and registers a new controller.
     */
    public static synchronized CoursePlayerController getInstance() {
        if (instance == null) {
            instance = new CoursePlayerController();
        }
        return instance;
    }

    /**
     * Chooses firstVideo in this order: the explicit videoId, then the last position stored for
     * eduSubjectId, then the first video of the ware. For example, if videoId is empty and no last
     * position exists, getFirstVideo is used.
     */
    final void initFirstVideo() {
        Logger.debug(this.logTag, "initFirstVideo " + this.videoId);
        if (cware == null) {
            Logger.error(this.logTag, "initFirstVideo cware is null");
            this.firstVideo = null;
        } else {
            if (!TextUtils.isEmpty(this.videoId)) {
                this.firstVideo = VideoDao.getVideo(cware.getCwID(), cware.getCwareID(), this.videoId, sourceType);
            } else {
                LastPosition lp = LastPositionDao.getLastPosition(this.eduSubjectId);
                if (lp != null) {
                    this.firstVideo = VideoDao.getVideo(cware.getCwID(), cware.getCwareID(), lp.getVideoID(), sourceType);
                } else {
                    this.firstVideo = VideoDao.getFirstVideo(cware.getCwID(), cware.getCwareID(), sourceType);
                }
            }
            // Covers an explicit or last-position id that is not in the database, by falling back
            // to the first video of the ware.
            if (this.firstVideo == null) {
                this.firstVideo = VideoDao.getFirstVideo(cware.getCwID(), cware.getCwareID(), sourceType);
            }
        }
    }

    /**
     * Free-trial version of initFirstVideo. When cware is null it leaves firstVideo unchanged, and
     * it keeps whatever the free lookup returns, including null.
     */
    final void initFreeFirstVideo() {
        Log.e("sd", "initFreeFirstVideo" + this.videoId);
        if (this.cware == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.videoId)) {
            this.firstVideo = FreeVideoLookup.getFreeVideo(this.cware.getCwID(), this.videoId);
        } else {
            LastPosition lp = LastPositionReader.getLastPositionBySubject(this.eduSubjectId);
            if (lp != null && TextUtils.equals(lp.getCwID(), this.cware.getCwID())) {
                // The last position is used only when it belongs to the current cware.
                this.firstVideo = FreeVideoLookup.getFreeVideo(this.cware.getCwID(), lp.getVideoID());
            } else {
                this.firstVideo = FreeVideoLookup.getFirstFreeVideo(cware.getCwID());
            }
        }
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Maps the index to an image shape and a size string, reads the "imageapi" property, and
     * builds the paper URL from the ware URL, the ware id and the current video id. Both cware and
     * currentVideo must be set.
     */
    public String getImageUrl(int index) {
        String imageShape = ImageSize.of(index);

        String imageSize = ImageUrlBuilder.getInstance().build(imageShape);
        ConfigManager configManager = ConfigManager.getInstance();
        String imageAPI = configManager.getProperties().getProperty("imageapi");
        return PaperHtmlUtil.buildPaperUrl(true, imageAPI, cware.getCwareUrl(), imageSize, cware.getCwareID(), currentVideo.getVideoID());
    }

    /**
     * A null intent keeps the previous ware, subject and video values. eduSubjectId changes only
     * when the Intent carries a ware. context and sourceType are always replaced.
     */
    public void init(Intent intent, Context context, int sourceType) {
        if (intent != null) {
            this.cware = (Cware) intent.getSerializableExtra("cware");
            this.subjectId = intent.getStringExtra("subjectid");
            if (cware != null) {
                this.eduSubjectId = cware.getEduSubjectID();
            }
            this.videoId = intent.getStringExtra("videoID");
            this.isDownload = intent.getBooleanExtra("isdownload", false);
        }
        this.context = context;
        this.sourceType = sourceType;
    }

    public void setCurrentVideo(Video video) {
        this.currentVideo = video;
    }

    public void setPlayerDomain(PlayerConfig playerDomain) {
        this.playerDomain = playerDomain;
    }


    /**
     * Clears videoParts first. Without a network it only shows a toast, and with no ware it does
     * nothing, so in those cases the callback is never called.
     */
    public void loadFreeVideoList(CompletionCallback callback) {
        videoParts = null;
        Logger.debug(this.logTag, "试听");
        if (NetworkUtil.isNetworkAvailable(this.context)) {
            if (cware != null) {
                // cwID is added to the request type object held by the FREE_VIDEO constant, once
                // on every call.
                this.pendingRequest = CourseRequestType.FREE_VIDEO;
                this.pendingRequest.addParam("cwID", cware.getCwID());
                this.videoListRequest = new RequestTask2<>(this.pendingRequest, new FreeVideoListCallback(this, callback));
                this.videoListRequest.execute();
            }
        } else {
            ToastUtils.showToast(this.context, "请连接网络");
        }
    }

    /**
     * Unlike the free version, this does not check the network. The callback runs only through
     * VideoListCallback, so with no ware it never fires.
     */
    public void loadVideoList(CompletionCallback callback) {
        this.videoParts = null;
        if (this.cware != null) {
            this.pendingRequest = CourseRequestType.VIDEO_LIST;
            this.pendingRequest.addParam("cwID", cware.getCwID());
            this.videoListRequest = new RequestTask2<>(this.pendingRequest, new VideoListCallback(this, callback));
            this.videoListRequest.execute();
        }
    }

    public Cware getCware() {
        return cware;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * If videoParts is not loaded yet, this also starts loadCourseVideos with the same callback.
     * The callback can therefore run once for the list and again when the point response arrives
     * through RefreshCallback.
     */
    public void loadVideoPoints(CompletionCallback callback) {
        if (cware == null) return;
        if (videoParts == null) {
            loadCourseVideos(callback);
        }
        com.obdera.framework.config.RequestType requestType = RequestType.GETVIDEOPOINT;
        requestType.addParam("cwID", cware.getCwID());
        videoPointRequest = new DownloadRequest(requestType, new RefreshCallback(this, callback));
        videoPointRequest.execute();
    }

    /**
     * Returns null when FAQ is disabled. When SessionFacade.isFirstLaunch is false, it also
     * returns null if the ware's board id is empty or "0". With ware name "Tax" and video "Ch1",
     * the lecture source is "<<Tax>>Ch1" and the ask title is "Tax>Ch1".
     */
    public FaqAskInfo buildFaqAskInfo() {
        if (isFaqEnabled()) {
            FaqAskInfo faqAskInfo = new FaqAskInfo();
            FaqJy faqJy = new FaqJy();
            String cwareName = cware.getCwareName();
            int index = getSelectedIndex();
            String imageUrl = getImageUrl(index);
            faqJy.setJy_No(StringUtils.encodeId(this.currentVideo.getVideoID()));
            faqJy.setJy_url(imageUrl);
            faqJy.setLecFromStr(TextUtils.isEmpty(cware.getCwareName()) ? this.currentVideo.getVideoName() :
                    "<<" + cwareName + ">>" +
                            this.currentVideo.getVideoName());
            // On this path both the board id and the site course id come from CourseIdUtil for the
            // ware's cwID, not from the ware's board id.
            if (SessionFacade.isFirstLaunch()) {
                faqJy.setSiteCourseID(CourseIdUtil.getSiteCourseId(cware.getCwID()));
                faqAskInfo.setBoardID(CourseIdUtil.getSiteCourseId(cware.getCwID()));
            } else {
                if ("0".equals(cware.getBoardid()) || TextUtils.isEmpty(cware.getBoardid())) {
                    return null;
                }
                faqAskInfo.setBoardID(cware.getBoardid());
                faqJy.setSiteCourseID(cware.getBoardid());
            }
            faqAskInfo.setFaqJy(faqJy);
            faqAskInfo.setAskType(2);
            String askTitle = StringUtils.hasText(cwareName) ? cwareName + ">" +
                    this.currentVideo.getVideoName() :
                    this.currentVideo.getVideoName();
            faqAskInfo.setAskTitle(askTitle);
            faqAskInfo.setUserName(SessionFacade.getUserGrade());

            faqAskInfo.setCategoryType("2");
            return faqAskInfo;
        }

        return null;
    }

    /**
     * When online, this chooses the full or the free list request. When offline, the full path
     * fills firstVideo and videoParts from the local database, and the free path sets only
     * firstVideo. In both offline cases the callback runs synchronously before this method
     * returns.
     */
    public void loadCourseVideos(CompletionCallback callback) {
        if (NetworkUtil.isNetworkAvailable(this.context)) {
            if (SessionFacade.isFirstLaunch()) {
                loadVideoList(callback);
            } else {
                loadFreeVideoList(callback);
            }
        } else {
            if (SessionFacade.isFirstLaunch()) {
                initFirstVideo();
                if (this.cware != null) {
                    this.videoParts = VideoDao.listParts(this.cware.getCwID(), this.cware.getCwareID(), this.isDownload, this.sourceType);
                }
            } else {
                initFreeFirstVideo();
            }
            callback.onFinished();
        }
    }


    public Video getFirstVideo() {
        return firstVideo;
    }

    public PlayerConfig getPlayerDomain() {
        return playerDomain;
    }

    /**
     * Returns 0 when no current video is set. Otherwise it delegates to VideoIndexFinder with the
     * current videoParts, which may still be null.
     */
    public int findCurrentVideoIndex() {
        if (this.currentVideo != null) {
            return VideoIndexFinder.findVideoPartIndex(videoParts, this.currentVideo.getVideoID());
        } else {
            return 0;
        }
    }

    public List<PointTest> getPointTests() {
        return pointTests;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public List<VideoPart> getVideoParts() {
        return videoParts;
    }

    public boolean isFaqEnabled() {
        return faqEnabled;
    }

    /**
     * Clears the lists, the ware and the request references. currentVideo, firstVideo and context
     * stay set on this object, but since instance is dropped, getInstance will not return it
     * again.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        videoParts = null;
        pointTests = null;
        cware = null;
        pendingRequest = null;
        videoPointRequest = null;

        pointTimeRequest = null;

        pointTestRequest = null;

        instance = null;
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    public void setPlayPosition(int position) {
        this.playPosition = position;
    }

    public void setFaqEnabled(boolean enabled) {
        this.faqEnabled = enabled;
    }

    /**
     * Sends POINT_TIME_LIST with the mobile-class flag for the ware, the ware id and the given
     * video id. PointTestCallback stores the result in pointTests, and no completion callback is
     * fired, so callers read getPointTests later.
     */
    public void requestPointTest(String videoId) {
        if (cware == null) {
            Logger.error(this.logTag, "requestPointTest cware is null");
            return;
        }
        this.mobileClassFlag = CourseIdUtil.getMobileClassFlag(cware.getCwID());
        this.pointTimeRequest = RequestType.POINT_TIME_LIST;
        this.pointTimeRequest.addParam("isMobileClass", this.mobileClassFlag);

        this.pointTimeRequest.addParam("cwareID", cware.getCwareID());
        this.pointTimeRequest.addParam("videoID", videoId);

        this.pointTestRequest = new DownloadRequest(this.pointTimeRequest, new PointTestCallback(this));
        this.pointTestRequest.execute();
    }
}
