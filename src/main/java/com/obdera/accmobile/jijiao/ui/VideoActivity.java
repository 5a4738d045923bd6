/*
 * Lists a course's video chapters, plays a chosen video (behind a face check when one is required)
 * and downloads one video or all of them. Chapters come first from the local study record store;
 * refreshData, run on every resume, then refreshes them from the server through separate listener
 * classes. The chapters list is the shared state: refreshData replaces it, while
 * updateChapterList, resetDownloadStatus and the EventBus handlers read or change it. Download
 * progress arrives as EventBus events tagged "3". Each such event finds the matching Video,
 * rewrites its status and redraws the adapter. A pending download (currentVideo plus
 * isBatchDownload) is kept so that a Placeholder event can replay it.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.InputStreamRequest;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter5.VideoAdapter;
import com.obdera.accmobile.adapter5.VideoAdapter.VideoSelectListener;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.download.DownloadManager.DownloadCleaner;
import com.obdera.accmobile.app.download.DownloadRequest;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.download2.CourseDownloadDao;
import com.obdera.accmobile.download2.VideoCacheManager;
import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.edu.request.SubjectInfoRequest;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.entity.SubjectInfo;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.entity.VideoChapter;
import com.obdera.accmobile.jijiao.exam.ui.SelectExamActivity;
import com.obdera.accmobile.jijiao.face.ExamLogger;
import com.obdera.accmobile.jijiao.face.bean.FaceEvent;
import com.obdera.accmobile.jijiao.face.verify.FaceStatusChecker;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.accmobile.jijiao.util.SwipeDetector;
import com.obdera.accmobile.jijiao.util.SystemPopupWindow;
import com.obdera.accmobile.course.ui.widget.CourseDialog;
import com.obdera.accmobile.jijiao.view.MessageDialog;
import com.obdera.accmobile.player2.EduPlayerLauncher;
import com.obdera.accmobile.recommend.placeholder.Placeholder;
import app.download.DownloadIndex;
import app.media.DownloadPathResolver;
import app.download.model.DownloadSettings;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.widget.XListView;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.MessageHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VideoActivity extends BaseModelActivity implements View.OnClickListener
{
    /**
     * The last requested video and chapter, saved by startPlayer so that a successful face check
     * can replay the same play request.
     */
    private String videoId;
    private String chapterId;
    SystemPopupWindow popupWindow;
    static final String TAG = "VideoActivity";
    protected ArrayList<VideoChapter> chapters = new ArrayList<VideoChapter>();
    XListView listView;
    private VideoAdapter adapter;
    String courseId;
    String cwareId;
    private String cwareUrl;
    private String title;
    private Subject subject;
    String studyId;
    MessageHandler msgHandler;
    /**
     * While false, index-5 download events are ignored and the video's status is left as it was.
     */
    boolean canDownload = true;
    private boolean faceEnabled = false;
    /**
     * Download indexes whose index-4 event sets the video back to status 0 instead of 4; each
     * entry is removed when that event arrives.
     */
    ArrayList<DownloadIndex> curSelectedVideoID = new ArrayList<DownloadIndex>();
    boolean isFree = false;
    /**
     * Set when a play request goes out. For non-free courses, onResume then reloads subject info
     * once and clears the flag.
     */
    private boolean isPlaying = false;
    /**
     * Together with currentVideo, this records the pending download that a Placeholder event
     * replays: true means all chapters, false means currentVideo alone.
     */
    private boolean isBatchDownload = false;
    int scrollY = 0;
    SubjectInfo subjectInfo;
    /**
     * A flat adapter list that mixes chapter-name strings with the Video objects that follow each
     * name; updateChapterList rebuilds it.
     */
    private ArrayList displayItems;
    private Video currentVideo;

    /**
     * 开始准备下载
     */
    private void startBatchDownload()
    {
        // The pending intent is recorded before the checks. If a check returns early, a later
        // Placeholder event can still retry the batch.
        currentVideo = null;
        isBatchDownload = true;
        if (ListUtil.isEmpty(chapters))
        {
            return;
        }
        if (!DownloadCleaner.checkCanDownload(this))
        {
            return;
        }
        // The download continues in VideoPermissionCallback once the storage permission request
        // resolves; nothing more happens in this method.
        PermissionRequester.request(this, new VideoPermissionCallback(this), getString(R.string.storage_permission_reason), DownloadConstants.PERMISSIONS);
    }

    /**
     * 进行新增课程的更新数据的操作
     */
    final void refreshData()
    {
        titleBar.getTitle_text().setText(title);
        // Cached chapters are shown at once, with download states synced from the cache. Offline,
        // that cached view is final; online, it is refreshed from the server. With no cache and no
        // network, only a toast is shown.
        if (hasLocalChapters()) {
            VideoCacheManager.syncDownloadStates(courseId, chapters);
            updateChapterList();
            if (!NetworkUtil.isConnected(VideoActivity.this)) {
                return;
            }
        } else if (!NetworkUtil.isConnected(VideoActivity.this)) {
            ToastUtils.showToast(this, "请连接网络");
            return;
        }
        requestVideoPoints();
    }

    private void loadSubjectInfo()
    {
        // Success goes to subjectInfoCallback, which is built during construction, and failures go
        // to VideoErrorListener.
        SubjectInfoRequest request = new SubjectInfoRequest(this, subject, subjectInfoCallback, new VideoErrorListener(this));
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    private ArrayList<Video> getAllVideos()
    {
        // Concatenates every chapter's videos in order and skips chapters whose list is null. The
        // result is never null, so the player always gets a list, possibly an empty one.
        ArrayList<Video> videoList = new ArrayList<>();
        if (chapters != null && chapters.size() > 0)
        {
            for (VideoChapter chapter : chapters)
            {
                ArrayList<Video> list = chapter.getVideos();
                if (list != null)
                {
                    videoList.addAll(list);
                }
            }
        }
        return videoList;
    }

    /**
     * 消除阴影弹出框
     */
    final void dismissPopup()
    {
        if (popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
            // Dropping the reference is what lets showDownloadMenu build a new window on its next
            // call and lets the back key finish the activity.
            popupWindow = null;
        }
    }

    /**
     * 跳转到考试页面
     */
    final void openExamPage()
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("subject", subject);
        Intent intent = new Intent(context, SelectExamActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(2130772039, 2130772040);
    }

    /**
     * 开始批量下载。
     */
    private void startDownloadAll()
    {
        if (ListUtil.isEmpty(chapters))
        {
            return;
        }
        // The clear-and-refresh work runs later, when msgHandler runs ClearAndRefreshTask, not
        // inside this call.
        msgHandler.post(new ClearAndRefreshTask(this));
    }

    /**
     * Prepares a batch download: downloads left running are shown as paused (see
     * resetDownloadStatus).
     */
    final void initDownload()
    {
        resetDownloadStatus();
    }

    /**
     * Starts the batch download of every chapter (after the storage permission was granted).
     */
    final void startDownload()
    {
        startDownloadAll();
    }

    /**
     * Starts the download of one video (after the storage permission was granted).
     */
    final void startDownload(Video video)
    {
        saveVideoRecord(video);
    }

    /**
     * 恢复下载状态
     */
    private void resetDownloadStatus()
    {
        if (chapters == null || chapters.isEmpty())
        {
            return;
        }
        int size = chapters.size();
        for (int i = 0; i < size; i++)
        {
            VideoChapter cp = chapters.get(i);
            ArrayList<Video> videos = cp.getVideos();
            if (videos != null && !videos.isEmpty())
            {
                int vsize = videos.size();
                for (int j = 0; j < vsize; j++)
                {
                    Video videoBean = videos.get(j);
                    // Every status above 1 becomes 4, while 0 and 1 are kept; for example,
                    // statuses [0, 1, 2, 5] end as [0, 1, 4, 4].
                    if (videoBean.getDownloadStatus() > 1)
                    {
                        videoBean.setDownloadStatus(4);
                    }
                }
            }
        }
    }

    /**
     * 尝试从缓存加载章节资料
     *
     * @return 返回章节是否有值。
     */
    private boolean hasLocalChapters()
    {
        if (courseId != null)
        {
            // Replaces the chapters field with the stored copy, which may be null or empty. With a
            // null courseId, the current list is kept and only tested.
            chapters = StudyRecordService.getChapters(context, courseId);
        }
        return chapters != null && chapters.size() > 0;
    }

    /**
     * 重置待处理的下载标志位
     */
    final void resetPendingState()
    {
        currentVideo = null;
        isBatchDownload = false;
    }

    final void requestVideoPoints()
    {
        if (NetworkUtil.isConnected(context))
        {
            // Shows the pull-refresh header; the offline branch below stops it at once.
            listView.startRefresh();
            Map<String, String> mapParams = new HashMap<>();
            String nowDate = DateUtil.formatDate(new Date());
            // Pkey is the MD5 of a fixed prefix followed by the formatted current date, and that
            // same date is sent as Ptime.
            String pKey = Md5Util.md5("<PKEY_SALT>" + nowDate);
            mapParams.put("Pkey", pKey);
            mapParams.put("Ptime", nowDate);
            mapParams.put("scid", courseId);
            mapParams.put("agentID", PageExtra.getAgentID());
            String url = StringUtils.buildUrl("http://study.example/MobileApi/JxjyPoint/GetCourseVideoPoint", mapParams);
            InputStreamRequest request =
                    new InputStreamRequest(Request.Method.GET, url, new VideoPointsResponseListener(this),
                            new VideoPointsErrorListener(this));
            // Tagged with TAG so that release cancels it when the activity is torn down.
            BaseVolleyApplication.getInstance().addToRequestQueue(request,TAG);
        }
        else
        {
            ToastUtils.showToast(context, "请连接网络获取数据");
            listView.stopRefresh();
        }
    }

    /**
     * 获取点播课视频url
     */
    final void requestVideoUrl()
    {
        if (NetworkUtil.isConnected(context))
        {
            Map<String, String> mapParams = new HashMap<>();
            String nowDate = DateUtil.formatDate(new Date());
            String appVersion = AppInfoUtils.getVersionName(context);
            String id = courseId;// 用于得到cwId
            // Keeps everything after the first hyphen of courseId, so "12-345" gives "345". With
            // no hyphen, indexOf returns -1 and the whole id is kept. A null courseId throws here.
            String cwId = id.substring(id.indexOf("-") + 1).trim();// cwId
            String getType = "2";
            // Free courses ask with getType "1" and others with "2". getType is also the first
            // part of the signed pkey.
            if (isFree)
            {
                getType = "1";
            }
            String platformSource = "1";
            String cdn = "1";
            String videoType = "0";
            String appFlag = "1";
            String channel = AppPreferences.getInstance().getChannel();
            String ltime = AppPreferences.getInstance().getLtime();
            // The hash input joins getType, user name, cwId, platform source, app version, date,
            // channel and a fixed suffix in exactly this order; any value changed in mapParams
            // must change here too.
            String pkey = Md5Util.md5(getType + PageExtra.getName() + cwId + platformSource + appVersion + nowDate + channel + "<VIDEO_PKEY_SALT>");
            mapParams.put("appFlag", appFlag);
            mapParams.put("cwID", cwId);
            mapParams.put("freeOpenVersion", "");
            mapParams.put("getType", getType);
            mapParams.put("innerCwareID", "");
            mapParams.put("ltime", ltime);
            mapParams.put("pkey", pkey);
            mapParams.put("platformSource", platformSource);
            mapParams.put("time", nowDate);
            mapParams.put("username", PageExtra.getName());
            mapParams.put("version", appVersion);
            mapParams.put("cdn", cdn);
            mapParams.put("videoType", videoType);
            // Each URL gets a random long, so two requests almost never share the same URL.
            mapParams.put("random", String.valueOf(new Random().nextLong()));

            String url = StringUtils.buildUrl("http://account.example/mapi/school/course/getVideoChapter", mapParams);

            StringRequestWithBody request = new StringRequestWithBody(Request.Method.GET, url, new VideoChapterResponseListener(this), new VideoChapterErrorListener(this));
            Logger.info(TAG, "getVideoUrl = " + url);
            BaseVolleyApplication.getInstance().addToRequestQueue(request, TAG);
        }
        else
        {
            ToastUtils.showToast(context, "本地数据丢失，请连接网络");
            listView.stopRefresh();
        }
    }

    // 获取学习时长
    final void requestStudyTime()
    {
        if (NetworkUtil.isConnected(context))
        {
            Map<String, String> mapParams = new HashMap<>();
            String nowDate = DateUtil.formatDate(new Date());
            // Signs the study id, user id, trimmed courseId and date, so subject and courseId must
            // be non-null here.
            String pKey = Md5Util.md5("<PKEY_SALT>" + subject.getStudyId() + PageExtra.getUid() + courseId.trim() + nowDate);
            mapParams.put("Pkey", pKey);
            mapParams.put("Ptime", nowDate);
            mapParams.put("sid", subject.getStudyId());
            mapParams.put("uid", PageExtra.getUid());
            mapParams.put("coursewareID", courseId.trim());
            mapParams.put("version", AppInfoUtils.getVersionName(BaseApplication.appContext));
            String url = StringUtils.buildUrl("http://study.example/MobileApi/JxjyStudyTime/GetStudySectionLength", mapParams);
            StringRequestWithBody request = new StringRequestWithBody(Request.Method.GET, url, new VideoStudyTimeResponseListener(this), new VideoStudyTimeErrorListener(this));
            Logger.info(TAG, "url = " + url);
            BaseVolleyApplication.getInstance().addToRequestQueue(request, TAG);
        }
        else
        {
            ToastUtils.showToast(context, "请连接网络,获取最新的学习时长记录");
            // 更新列表
            updateChapterList();
            listView.stopRefresh();
        }
    }

    /**
     * 显示“该功能不提供试用，已购买用户请登录后使用”的提示框
     *
     */
    final void showNoTrialDialog()
    {
        CourseDialog courseDialog = new CourseDialog(context);
        // show() runs before getCourseView, so the text, colours and listeners are set on a dialog
        // already on screen.
        courseDialog.show();
        CourseDialog.CourseView view = courseDialog.getCourseView();
        view.messageView.setText("该功能不提供试用，已购买用户请登录后使用!");
        view.confirmView.setText("登录");
        view.confirmView.setTextColor(Color.parseColor("#008de9"));
        view.cancelView.setTextColor(Color.parseColor("#3f3f3f"));
        view.cancelView.setOnClickListener(new VideoCancelClickListener(this, courseDialog));
        view.confirmView.setOnClickListener(new VideoLoginClickListener(this, courseDialog));
    }

    /**
     * 当用户不具有章节权限时，显示“该章节不提供试听，已购买用户请登录后使用”的提示信息
     *
     */
    final void showChapterTrialDialog()
    {
        // Same layout and colours as showNoTrialDialog; only the message and the two listener
        // classes differ.
        CourseDialog courseDialog = new CourseDialog(context);
        courseDialog.show();
        CourseDialog.CourseView view = courseDialog.getCourseView();
        view.messageView.setText("该章节不提供试听，已购买用户请登录后使用!");
        view.confirmView.setText("登录");
        view.confirmView.setTextColor(Color.parseColor("#008de9"));
        view.cancelView.setTextColor(Color.parseColor("#3f3f3f"));
        view.cancelView.setOnClickListener(new VideoDialogCancelListener(this, courseDialog));
        view.confirmView.setOnClickListener(new VideoLoginDialogListener(this, courseDialog));
    }

    /**
     * 显示或关闭下载菜单浮层
     */
    final void showDownloadMenu()
    {
        // Works as a toggle: a null popupWindow means no menu exists, so a full-screen menu is
        // built and anchored under the title bar's right button; otherwise the current menu is
        // closed.
        if (popupWindow == null)
        {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_download_video_menu, null);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.transparent_pop);
            // Taps on the transparent background reach onClick, which has no case for this id, so
            // they fall to its default branch.
            layout.setOnClickListener(this);
            TextView downloadSingle = (TextView) view.findViewById(R.id.download_single);
            downloadSingle.setOnClickListener(this);
            TextView downloadAll = (TextView) view.findViewById(R.id.download_all);
            downloadAll.setOnClickListener(this);
            TextView isRead = (TextView) view.findViewById(R.id.have_read);
            isRead.setVisibility(View.GONE);
            popupWindow = new SystemPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            view.setVisibility(View.VISIBLE);
            popupWindow.setContentView(view);
            popupWindow.showAsDropDown(titleBar.getRight_button());
        }
        else
        {
            dismissPopup();
        }

    }

    /**
     * 加载已下载课程
     */
    final void loadCachedData()
    {
        String downloadPath = DownloadPathResolver.getDownloadPath();
        // Nothing is loaded when no download directory can be resolved; otherwise VideoLoadTask
        // does the loading from msgHandler.
        if (!StringUtils.isNotEmpty(downloadPath))
        {
            return;
        }
        msgHandler.post(new VideoLoadTask(this, downloadPath));
    }

    /**
     * 更新章节列表
     */
    final void updateChapterList()
    {
        // Example: chapter A with videos v1 and v2 plus chapter B with none gives ["A", v1, v2]. A
        // chapter without videos adds no header.
        displayItems = new ArrayList();
        if (!ListUtil.isEmpty(chapters))
        {
            for (VideoChapter chapter : chapters)
            {
                if (chapter.getVideos() != null && chapter.getVideos().size() > 0)
                {
                    displayItems.add(chapter.getChapterName());
                    if (chapter.getVideos() != null)
                    {
                        for (Video video : chapter.getVideos())
                        {
                            displayItems.add(video);
                        }
                    }
                }

            }
        }
        // When nothing was built, the adapter is left untouched and keeps showing its old rows.
        // The adapter is created once with isFree and afterwards only receives new items.
        if (displayItems != null && displayItems.size() > 0)
        {
            if (adapter != null)
            {
                adapter.setItems(displayItems);
                adapter.notifyDataSetChanged();
            }
            else
            {
                adapter = new VideoAdapter(this, displayItems, isFree);
                adapter.setListener(chapterItemClickListener);
                listView.setAdapter(adapter);
            }
        }
    }

    /**
     * 启动视频播放器
     *
     * @param status
     * @param chapterId
     * @param videoID
     */
    final void startPlayer(final int status, final String chapterId, final String videoID)
    {
        if (TextUtils.isEmpty(videoID))
        {
            Logger.debug(TAG, "startPlayer videoID is empty");
            return;
        }

        // 设置标志位，表明已发出播放请求
        isPlaying = true;
        // Saved so that the FaceEvent handler can call startPlayer again with the same ids after
        // verification.
        this.chapterId = chapterId;
        this.videoId = videoID;

        Cware cware = new Cware();
        cware.setCwId(courseId);
        cware.setCwareId(cwareId);
        cware.setCwareUrl(cwareUrl);
        cware.setStudyID(studyId);
        String jijiaoOutLine = PageExtra.getJijiaoOutLine();
        boolean isFaceReg = false;
        // Face verification counts as possible when the device is online or when the jijiao
        // outline flag is not "1".
        if (NetworkUtil.isConnected(this) || !"1".equals(jijiaoOutLine))
        {
            isFaceReg = true;
        }
        // The nested tests reduce to two conditions: face checks are enabled and isFaceReg is
        // true. If both hold and the last check is 30 minutes old or more, the face intro screen
        // opens and playback waits for a FaceEvent. In every other case the player opens directly
        // with all videos and the chosen id.
        if (faceEnabled) {
            if (NetworkUtil.isConnected(this) || isFaceReg)
            {
                if (isFaceCheckDue()) {
                    ExamLogger.startIntroduceActivity(context, "4", "", "3");
                } else {
                    EduPlayerLauncher.start(this, isFree, cware, getAllVideos(), videoID);
                }
            } else {
                EduPlayerLauncher.start(this, isFree, cware, getAllVideos(), videoID);
            }
        } else {
            EduPlayerLauncher.start(this, isFree, cware, getAllVideos(), videoID);
        }
    }


    /**
     * 下载离线课程，调用SD卡写权限检测。目前只下载单个课件。
     *
     * @param video 要下载的视频
     */
    final void downloadVideo(Video video)
    {
        // The video is recorded as the pending download before the checks, so a Placeholder event
        // can replay it if a check stops here.
        currentVideo = video;
        isBatchDownload = false;
        if (!DownloadCleaner.checkCanDownload(this))
        {
            return;
        }
        PermissionRequester.request(this, new DownloadPermissionCallback(this, video), getString(R.string.storage_permission_reason), DownloadConstants.PERMISSIONS);
    }

    final void showPlayDialog(String title, String message, String pk)
    {
        if (!isFinishing())
        {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.show();
            messageDialog.setTitle(title);
            messageDialog.setContent(message);
            // Math.random() lies in [0, 1), so 1 plus three times it truncates to 1, 2 or 3, one
            // value per background.
            int i = (int) (1 + Math.random() * 3);

            if (i == 1)
            {
                messageDialog.setBackgroundResourceId(R.drawable.dialog_bg_login_1);
            }
            else if (i == 2)
            {
                messageDialog.setBackgroundResourceId(R.drawable.dialog_bg_login_2);
            }
            else
            {
                messageDialog.setBackgroundResourceId(R.drawable.dialog_bg_login_3);
            }
            messageDialog.getIconView().setOnClickListener(new VideoDialogCancelListener2(this, messageDialog));
            // pk must be non-null. When pk is "0", the action button gets no listener.
            if (!pk.equals("0"))
            {
                messageDialog.getActionView().setOnClickListener(new VideoDialogConfirmListener(this, messageDialog));
            }

        }
    }

    private void saveVideoRecord(Video video)
    {
        String downloadPath = DownloadPathResolver.getDownloadPath();
        // Does nothing for a null video or when no download path can be resolved.
        if (video != null && StringUtils.isNotEmpty(downloadPath))
        {
            VideoCacheManager.startDownload(video, downloadPath, video.getMediaType(), studyId);
        }
    }

    public boolean isFaceCheckDue() {
        // 先判断上次的人脸识别是否超过三十分钟
        String jijiaoTimeMillis = PageExtra.getJijiaoTimeMillis();
        long lastMs;
        boolean needCheck;
        if (!TextUtils.isEmpty(jijiaoTimeMillis)) {
            // The stored value must be a decimal count of milliseconds; anything else throws
            // NumberFormatException from here.
            lastMs = Long.parseLong(jijiaoTimeMillis);// 上次人脸识别时间
            long currentMs = Calendar.getInstance().getTimeInMillis();// 当前时间
            // Takes the absolute difference, so a stored time in the future is measured the same
            // way. Example: a last check at 1,000,000 ms and a current time of 2,500,000 ms give
            // 1,500 s, under 1,800, so no check is due; at 3,000,000 ms the gap is 2,000 s and a
            // check is due.
            long diffMs = lastMs < currentMs ? currentMs - lastMs : lastMs - currentMs;
            long diffSeconds = diffMs / 1000;// 计算得到秒数
            if (diffSeconds < 1800) {// 小于30分钟
                needCheck = false;
            } else {// 超过30分钟
                needCheck = true;
            }
        } else {// 默认为第一次人脸识别，needCheck=true
            needCheck = true;
        }
        return needCheck;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // A detected swipe finishes the activity and consumes the event before any child view or
        // the list sees it.
        boolean isSwipe = SwipeDetector.checkSwipe(ev, true);
        if (isSwipe)
        {
            finish(); // 执行activity finish操作
            overridePendingTransition(0, 2130772041);// 添加finsh动画
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onClick(View v)
    {
        // Every click is reported to EventTracker before the id is dispatched.
        EventTracker.onClick(v);
        int id = v.getId();
        switch (id)
        {

            // Both menu entries close the menu and start the same all-chapters download.
            case R.id.download_single:
                dismissPopup();
                startBatchDownload();
                break;
            case R.id.download_all:
                dismissPopup();
                startBatchDownload();
                break;
            case R.id.have_read:
                dismissPopup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    // 下载事件监听 EventBus，按事件类型更新对应视频的下载状态
    @Subscriber(tag = "3")
    public void onEventMainThread(DownloadRequest request)
    {
        if (request == null)
        {
            return;
        }
        Video video = null;
        // Only index 0 needs no video. Every other index must match a Video in chapters by its
        // download index, or the event is dropped.
        if (request.index != 0)
        {
            if (request.download == null || request.download.getDownloadIndex() == null)
            {
                return;
            }
            if (ListUtil.isEmpty(chapters))
            {
                return;
            }

            video = VideoCacheManager.findVideoByIndex(request.download.getDownloadIndex(), chapters);

            if (video == null)
            {
                return;
            }
        }

        switch (request.index)
        {

            // Index 6 hands the task to applyDownloadTask with the value 6.
            case 6:
                VideoCacheManager.applyDownloadTask(video, request.download, 6);
                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
                }
                break;

            // Index -1 sets the video's status to 4.
            case -1:
                video.setDownloadStatus(4);
                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
                }
                break;

            // Index 5 is dropped while canDownload is false; otherwise the task is applied with
            // the value 2.
            case 5:
                if (!canDownload)
                {
                    return;
                }
                VideoCacheManager.applyDownloadTask(video, request.download, 2);
                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
                }
                break;

            case 4:
                // Index 4 sets a video that was in curSelectedVideoID to 0 and removes it from
                // that list; any other video gets 4.
                if (curSelectedVideoID.contains(video.getDownloadIndex()))
                {
                    curSelectedVideoID.remove(video.getDownloadIndex());
                    video.setDownloadStatus(0);
                }
                else
                {
                    video.setDownloadStatus(4);
                }
                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
                }
                break;

            case 0:
                // Index 0 has no video attached and applies resetDownloadStatus to all chapters.
                resetDownloadStatus();
                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
                }
                Logger.info(TAG, "接收广播取消和暂停所有课件下载队列");
                break;

            case 8:
                // Index 8 applies the value 1, then records the save directory and updates the
                // proxy record for the current user. Any exception is printed, and the steps after
                // it, including the redraw, are skipped.
                try
                {
                    VideoCacheManager.applyDownloadTask(video, request.download, 1);
                    video.setDownloadPath(CourseDownloadDao.getSaveDir(courseId, video.getVideoID()));
                    CourseDownloadDao.updateProxy(courseId, video.getVideoID(), PageExtra.getUid());
                    if (adapter != null)
                    {
                        adapter.notifyDataSetChanged();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Subscriber(tag = "face_event_tag")
    public void onEventMainThread(FaceEvent faceEvent) {
        Logger.debug(TAG, "onEventMainThread faceEvent: " + faceEvent);
        // 人脸识别成功，直接播放视频
        if (faceEvent != null && "face_event_ok".equals(faceEvent.getState())) {
            // Replays the saved play request; the status argument comes from the media-check
            // preference.
            int da = AppPreferences.getInstance().getMediaCheck();
            startPlayer(da, chapterId, videoId);
        }
    }

    /**
     * 收到事件后继续执行待处理的下载
     */
    @Subscriber
    public void onEventMainThread(Placeholder placeholder)
    {
        // If the network check fails, the pending intent is kept and nothing starts.
        if (!DownloadPathResolver.checkDownloadByNetwork(context))
        {
            return;
        }
        if (isBatchDownload)
        {
            startBatchDownload();
        }
        else
        {
            downloadVideo(currentVideo);
        }
        // Cleared after the replay, so a second Placeholder event does not start the same download
        // again.
        resetPendingState();
    }


    // 返回监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first closes an existing menu and finishes the activity only when no menu is held;
        // either way, the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (popupWindow != null)
            {
                dismissPopup();
            }
            else
            {
                finish();
                overridePendingTransition(0, 2130772041);// 添加finsh动画
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Every resume reloads chapters and may call the server. For paid courses, coming back
        // after a play request also reloads subject info once.
        refreshData();
        if (!isFree)
        {
            if (isPlaying)
            {
                loadSubjectInfo();
                isPlaying = false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // 点击事件时，如果未选中下载选项，则清除此浮层
        dismissPopup();
        return super.onTouchEvent(event);
    }

    @Override
    protected void setListeners()
    {
        // Pull-to-refresh is on and load-more is off; updateUI attaches the refresh listener
        // later.
        listView = (XListView) findViewById(R.id.download_list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        titleBar.getRight_button().setText("下载");
    }

    @Override
    protected void initExtras()
    {
        // msgHandler must exist before loadCachedData or startDownloadAll post tasks to it.
        msgHandler = new MessageHandler(new VideoMessageCallback(this));
    }

    @Override
    protected void findViews()
    {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras holding a Cware under "cware" and a Subject under
        // "subject"; if any of these is missing, a NullPointerException is thrown here.
        Cware cware = (Cware) bundle.getSerializable("cware");
        isFree = bundle.getBoolean("isFree");
        courseId = cware.getCwId();
        cwareId = cware.getCwareId();
        cwareUrl = cware.getCwareUrl();
        title = cware.getCwareName();
        subject = (Subject) bundle.getSerializable("subject");
        studyId = subject.getStudyId();
        // Whether face checks apply is read once per creation and then used by every startPlayer
        // call.
        faceEnabled = FaceStatusChecker.isFaceVerifyRequired();
    }

    @Override
    protected void release()
    {
        Logger.info("info", "release " + TAG + "'S  request");
        BaseVolleyApplication.getInstance().cancelPendingRequests(TAG);
        dismissPopup();
    }

    @Override
    protected void init2()
    {
        setContentView(R.layout.activity_video);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void updateUI()
    {
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
        listView.setOnScrollListener(scrollListener);
        titleBar.getLeft_button().setOnClickListener(leftClickListener);
        titleBar.getRight_button().setOnClickListener(rightClickListener);
        listView.setXListViewListener(new VideoRefreshListener(this), new String[]{"video"});
    }

    /**
     * 列表项点击监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new VideoItemClickListener(this);

    /**
     * These listeners are built during construction with this activity, so they already exist when
     * updateUI and updateChapterList attach them.
     */
    private VideoSelectListener chapterItemClickListener = new VideoActionListener(this);

    private AdapterView.OnItemLongClickListener itemLongClickListener = new VideoLongClickListener(this);

    /* 下载菜单按钮响应 */
    private View.OnClickListener rightClickListener = new VideoClickListener(this);

    private AbsListView.OnScrollListener scrollListener = new VideoScrollListener(this);

    private View.OnClickListener leftClickListener = new VideoBackListener(this);

    private FaceVerifyCallback<SubjectInfo> subjectInfoCallback = new VideoSubjectInfoCallback(this);



}
