/*
 * Lists a courseware's chapters and videos and keeps each row's download state in step with events
 * from the download engine. A bottom bar with download, pause and delete buttons appears in batch
 * edit mode. On each resume it shows chapters read from StudyRecordService and, when a network is
 * available, fetches fresh video points from the server. A download action (one video, all videos,
 * or the selection) is first recorded in the pending fields, then the network is checked and
 * storage permission is requested; a later Placeholder event replays whatever is recorded. Every
 * Volley request carries the tag "DownloadVideoActivity" so that releaseRequests can cancel all of
 * them at once.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.InputStreamRequest;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.download.DownloadRequest;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.adapter5.VideoListAdapter;
import com.obdera.accmobile.download2.CourseDownloadDao;
import com.obdera.accmobile.download2.VideoCacheManager;
import com.obdera.accmobile.player2.EduPlayerLauncher;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.entity.VideoChapter;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.accmobile.jijiao.util.SystemPopupWindow;
import com.obdera.accmobile.jijiao.util.TouchEventUtil;
import com.obdera.accmobile.recommend.placeholder.Placeholder;
import com.obdera.baseui.widget.XListView;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import app.skin.util.CollectionUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;
import com.gyf.barlibrary.ImmersionBar;
import app.download.DownloadFile;
import app.download.DownloadIndex;
import app.download.model.DownloadSettings;
import app.media.DownloadPathResolver;
import com.obdera.framework.util.MessageHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DownloadVideoActivity extends BaseModelActivity
        implements View.OnClickListener {
    /**
     * Courseware id from the intent extras. It is the key for the chapter cache, the video point
     * request and the proxy update once a download finishes.
     */
    String cwId;
    /**
     * Sum of videos across all chapters. It is recomputed only when refreshList has a non-empty
     * list to show.
     */
    int totalVideoCount;
    private VideoListAdapter adapter;
    XListView listView;
    MessageHandler taskExecutor;
    /**
     * Flat rows for the adapter: each chapter name String followed by that chapter's Video
     * objects.
     */
    private ArrayList itemList;
    private Button deleteButton;
    ImageButton selectAllButton;
    private LinearLayout bottomBar;
    private Button downloadButton;
    private Button pauseButton;
    /**
     * True while the batch bar is visible. It is passed to the adapter and changes how outside
     * touches are judged in dispatchTouchEvent.
     */
    boolean editMode;
    /**
     * Selection keys, each formed as a video's cwID followed by its videoID with no separator. For
     * example, cwID "12" and videoID "3" give "123".
     */
    ArrayList<String> selectedKeys;
    /**
     * Download indices of videos currently queued. A finished-state event for a queued video
     * removes it and resets the video's status to 0.
     */
    ArrayList<DownloadIndex> downloadQueue;
    boolean cancelRequested;
    /**
     * Guard flag for requestDownloadInfo; while it is true, further calls return without posting
     * another task.
     */
    boolean requestingInfo;
    /**
     * Guard flag for requestVideoList; while it is true, repeated refresh requests are dropped.
     */
    boolean requestingVideos;
    boolean hasLoaded;
    boolean selectAll;
    protected ArrayList<VideoChapter> chapters;
    String studyId;
    String cwareId;
    private String cwareUrl;
    private String cwareName;
    /**
     * When false, progress events (index 5) are ignored and leave the row's status unchanged.
     */
    boolean downloadAllowed;
    /**
     * Recorded download action, replayed by the Placeholder subscriber. At most one of the video
     * and the two flags is in effect, because each request method clears the other two.
     */
    private Video pendingVideo;
    private boolean pendingDownloadAll;
    private boolean pendingDownloadSelected;
    /**
     * Position handed to setSelection after every list rebuild, so the list keeps its place across
     * refreshes.
     */
    int scrollPosition;
    private SystemPopupWindow popupWindow;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    private View.OnClickListener rightButtonListener;
    private View.OnClickListener selectAllListener;
    private View.OnClickListener deleteListener;
    private View.OnClickListener downloadListener;
    private View.OnClickListener pauseListener;
    private AbsListView.OnScrollListener scrollListener;
    private View.OnClickListener leftButtonListener;

    /**
     * Every listener is created once here with a reference to this activity. They are attached to
     * views only later, in initListeners.
     */
    public DownloadVideoActivity() {
        this.editMode = false;
        this.selectedKeys = new ArrayList<String>();
        this.downloadQueue = new ArrayList<DownloadIndex>();
        this.cancelRequested = false;
        this.requestingInfo = false;
        this.requestingVideos = false;
        this.hasLoaded = false;
        this.selectAll = false;
        this.downloadAllowed = true;
        this.chapters = new ArrayList<VideoChapter>();
        this.pendingDownloadAll = false;
        this.pendingDownloadSelected = false;
        this.scrollPosition = 0;
        this.itemClickListener = new DownloadVideoItemClickListener(this);
        this.itemLongClickListener = new DownloadVideoItemLongClickListener(this);
        this.rightButtonListener = new DownloadVideoEditClickListener(this);
        this.selectAllListener = new DownloadVideoSelectAllClickListener(this);
        this.deleteListener = new DownloadVideoDeleteClickListener(this);
        this.downloadListener = new DownloadVideoDownloadClickListener(this);
        this.pauseListener = new DownloadVideoPauseClickListener(this);
        this.scrollListener = new DownloadVideoScrollListener(this);
        this.leftButtonListener = new DownloadVideoBackClickListener(this);
    }

     /**
      * For each key, scans every video in every chapter and removes the download index of each
      * match from downloadQueue. The work is keys times videos. A key with no match, or a
      * duplicate key, changes nothing.
      */
     void removeSelectedFromQueue(ArrayList<VideoChapter> videoChapters, ArrayList<String> videoKeys) {
        if (CollectionUtils.isEmpty(videoChapters) || CollectionUtils.isEmpty(videoKeys)) {
            return;
        }

        for (String key : videoKeys) {
            int chapters = videoChapters.size();

            for (int indexChapters = 0; indexChapters < chapters; indexChapters++) {
                ArrayList<Video> arrayVideos = videoChapters.get(indexChapters).getVideos();
                int videos = arrayVideos.size();

                for (int indexVideos = 0; indexVideos < videos; indexVideos++) {
                    Video videoFile = arrayVideos.get(indexVideos);
                    String value = videoFile.getCwID() + videoFile.getVideoID();

                    if (key.equals(value)) {
                        downloadQueue.remove(videoFile.getDownloadIndex());
                    }
                }
            }
        }
    }

    /**
     * Null video or null index is ignored; otherwise that single index leaves the queue.
     */
    final void removeDownloadTask(Video videoFile) {
        if (videoFile != null && videoFile.getDownloadIndex() != null) {
            downloadQueue.remove(videoFile.getDownloadIndex());
        }
    }

     /**
      * Mirrors removeSelectedFromQueue but adds matching indices. The contains check keeps each
      * index in the queue once, even if the same key appears twice in the selection.
      */
     void addSelectedToQueue(ArrayList<VideoChapter> videoChapters, ArrayList<String> videoKeys) {
        if (CollectionUtils.isEmpty(videoChapters) || CollectionUtils.isEmpty(videoKeys)) {
            return;
        }

        for (String key : videoKeys) {
            int chapters = videoChapters.size();

            for (int indexChapters = 0; indexChapters < chapters; indexChapters++) {
                ArrayList<Video> arrayVideos = videoChapters.get(indexChapters).getVideos();
                int videos = arrayVideos.size();

                for (int indexVideos = 0; indexVideos < videos; indexVideos++) {
                    Video videoFile = arrayVideos.get(indexVideos);
                    String value = videoFile.getCwID() + videoFile.getVideoID();

                    if (key.equals(value)) {
                        if (!downloadQueue.contains(videoFile.getDownloadIndex())) {
                            downloadQueue.add(videoFile.getDownloadIndex());
                        }
                    }
                }
            }
        }
    }

    /**
     * Used when the whole download queue is stopped: every video whose status is above 1 gets
     * status 4. Videos at 0 or 1 keep their status, and chapters without videos are skipped.
     */
    private void resetDownloadingStatus() {
        if (chapters == null || chapters.isEmpty()) {
            return;
        }

        int chapterCount = chapters.size();

        for (int i = 0; i < chapterCount; i++) {
            ArrayList<Video> videos = chapters.get(i).getVideos();

            if (videos == null || videos.isEmpty()) {
                continue;
            }

            int videoCount = videos.size();

            for (int j = 0; j < videoCount; j++) {
                Video video = videos.get(j);

                if (video.getDownloadStatus() > 1) {
                    video.setDownloadStatus(4);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here must be paired with unregister in onDestroy, or the bus would keep
        // delivering events to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events posted with tag "3" arrive here. Index 0 affects all videos, while every other
     * index must resolve to one Video in the loaded chapters or the event is dropped.
     */
    @Subscriber(tag = "3")
    public void onEventMainThread(DownloadRequest event) {
        if (event == null) {
            return;
        }

        Video video = null;

        // The lookup is skipped for index 0, so video stays null in that branch and the switch's
        // case 0 must not touch it.
        if (event.index != 0) {
            DownloadFile df = event.download;

            if (df == null || df.getDownloadIndex() == null
                    || CollectionUtils.isEmpty(chapters)) {
                return;
            }

            video = VideoCacheManager.findVideo(event.download.getDownloadIndex(), chapters);

            if (video == null) {
                return;
            }
        }

        switch (event.index) {
            case 5:
                if (!downloadAllowed) {
                    return;
                }

                VideoCacheManager.updateDownloadStatus(video, event.download, 2);
                break;
            // A queued video leaves the queue and returns to status 0. Otherwise it gets status 4,
            // the same value the reset and case -1 use.
            case 4:
                if (downloadQueue.contains(video.getDownloadIndex())) {
                    downloadQueue.remove(video.getDownloadIndex());
                    video.setDownloadStatus(0);
                } else {
                    video.setDownloadStatus(4);
                }
                break;
            case -1:
                video.setDownloadStatus(4);
                break;
            // Completion path: the status becomes 1, the local save path from CourseDownloadDao is
            // stored on the video, and the proxy record is updated for the current user.
            case 8:
                VideoCacheManager.updateDownloadStatus(video, event.download, 1);
                String path = CourseDownloadDao.getSaveDir(video.getCwID(), video.getVideoID());
                CourseDownloadDao.updateProxy(cwId, video.getVideoID(), PageExtra.getUid());
                video.setDownloadPath(path);
                break;
            case 6:
                VideoCacheManager.updateDownloadStatus(video, event.download, 6);
                break;
            // Case 0 redraws and returns itself, so it does not fall through to the shared notify
            // below the switch.
            case 0: // 取消和暂停所有课件下载队列
                resetDownloadingStatus();

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                Logger.info("DownloadVideoActivity", "接收广播取消和暂停所有课件下载队列");
                return;
            default:
                return;
        }

        // Reached only by cases that break. Unknown indexes return above without redrawing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscriber
    public void onEventMainThread(Placeholder placeholder) {
        // While the download-check setting is on, nothing is replayed and the pending action stays
        // recorded.
        if (DownloadSettings.getInstance().isDownloadCheck()) {
            return;
        }

        // Order of precedence is all, then selection, then the single pending video. Each request
        // method sets the pending fields again, and the reset afterwards clears them, so one event
        // replays the action once.
        if (pendingDownloadAll) {
            requestCacheAll();
        } else if (pendingDownloadSelected) {
            requestCacheSelected();
        } else {
            checkPermissionAndDownload(pendingVideo);
        }

        resetPendingState();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is always consumed, so it leaves edit mode before it ever closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

     /**
      * Builds the rows from chapters, skipping chapters without videos. For chapters A (2 videos),
      * B (0) and C (1) the rows are "A", v1, v2, "C", v3, and totalVideoCount becomes 3.
      */
     void refreshList() {
        itemList = new ArrayList();

        if (chapters != null && chapters.size() > 0) {
            // 章节添加到列表
            for (VideoChapter chapter : chapters) {
                if (chapter.getVideos() != null && chapter.getVideos().size() > 0) {
                    itemList.add(chapter.getChapterName());

                    for (Video video : chapter.getVideos()) {
                        itemList.add(video);
                    }
                }
            }
        }

        // itemList was just assigned, so this only tests for emptiness. An empty result leaves the
        // adapter showing its old rows and totalVideoCount unchanged.
        if (itemList != null && itemList.size() > 0) {
            if (adapter != null) {
                adapter.update(itemList, editMode, selectedKeys);
                adapter.notifyDataSetChanged();
            } else {
                // The adapter is created once and later updated in place, so it keeps the same
                // selectedKeys list this activity mutates.
                adapter = new VideoListAdapter(this, itemList, editMode, selectedKeys);
                listView.setAdapter(adapter);
            }

            listView.setSelection(scrollPosition);

            // 可下载视频数量
            totalVideoCount = 0;
            if (this.chapters != null) {
                for (int i = 0; i < chapters.size(); i++) {
                    int videoCount = chapters.get(i).getVideos() != null
                            ? chapters.get(i).getVideos().size() : 0;
                    totalVideoCount += videoCount;
                }
            }
        }
    }

     void updateButtonLabels() {
        // Adds the selection count to each label; with 2 keys selected the download button reads
        // "下载(2)". With none selected the plain labels are restored.
        if (selectedKeys.size() > 0) {
            downloadButton.setText("下载" + "(" + selectedKeys.size() + ")");
            pauseButton.setText("暂停" + "(" + selectedKeys.size() + ")");
            deleteButton.setText("删除" + "(" + selectedKeys.size() + ")");
        } else {
            downloadButton.setText("下载");
            pauseButton.setText("暂停");
            deleteButton.setText("删除");
        }
    }

     /**
      * Only the flag and the icon change here; selectedKeys is left as it is.
      */
     void selectAllItems() {
        selectAll = true;
        selectAllButton.setImageResource(R.drawable.ic_select_all_on);
    }

     void deselectAllItems() {
        selectAll = false;
        selectAllButton.setImageResource(R.drawable.ic_select_all_off);
    }

    /**
     * The pending flags are set before the network check, so they stay recorded even when the
     * check returns early.
     */
    private void requestCacheAll() {
        pendingVideo = null;
        pendingDownloadAll = true;
        pendingDownloadSelected = false;

        if (!DownloadManager.sharedInstance.checkNetwork(this)) {
            return;
        }

        // When storage permission is granted, DownloadVideoPermissionListener continues the
        // download of all videos.
        PermissionRequester.request(this,
                new DownloadVideoPermissionListener(this), getString(R.string.storage_permission_reason), DownloadConstants.PERMISSIONS);
    }

     /**
      * Selected videos leave the queue before being handed to VideoCacheManager, and then message
      * 3 goes to the task handler. taskExecutor must already exist, which initData provides.
      */
     void startDownloadSelected() {
        removeSelectedFromQueue(chapters, selectedKeys);

        String downloadPath = DownloadPathResolver.getDownloadPath();

        VideoCacheManager.cacheVideos(chapters, selectedKeys, downloadPath, studyId);

        taskExecutor.sendEmptyMessage(3);
    }

    /**
     * Same pattern as requestCacheAll, but for one video. The video is recorded as pending and
     * passed on to the permission callback.
     */
    final void checkPermissionAndDownload(Video video) {
        pendingVideo = video;
        pendingDownloadAll = false;
        pendingDownloadSelected = false;

        if (!DownloadManager.sharedInstance.checkNetwork(this)) {
            return;
        }

        PermissionRequester.request(this,
                new DownloadVideoPermissionCallback(this, video), getString(R.string.storage_permission_reason), DownloadConstants.PERMISSIONS);
    }

     /**
      * Selection variant of the request flow. DownloadSelectedPermissionListener continues the
      * work when permission is granted.
      */
     void requestCacheSelected() {
        pendingVideo = null;
        pendingDownloadAll = false;
        pendingDownloadSelected = true;

        if (!DownloadManager.sharedInstance.checkNetwork(this)) {
            return;
        }

        PermissionRequester.request(this,
                new DownloadSelectedPermissionListener(this), getString(R.string.storage_permission_reason), DownloadConstants.PERMISSIONS);
    }

    /**
     * Starts the download of the selected videos (after the storage permission was granted).
     */
    void startDownload() {
        startDownloadSelected();
    }

    /**
     * Starts the download of one video (after the storage permission was granted).
     */
    void startDownload(Video video) {
        startDownloadVideo(video);
    }

    /**
     * Nothing happens when no download path resolves. Otherwise the video's old queue entry is
     * dropped before caching starts with its own media type.
     */
    private void startDownloadVideo(Video video) {
        String downloadPath = DownloadPathResolver.getDownloadPath();

        if (StringUtils.isNotEmpty(downloadPath)) {
            removeDownloadTask(video);
            VideoCacheManager.cacheVideo(video, downloadPath, video.getMediaType(), studyId);
        }
    }

    /**
     * With a null cwId, chapters keeps its previous value. The method returns true only when that
     * list is non-empty.
     */
    private boolean loadChaptersFromCache() {
        if (cwId != null) {
            chapters = StudyRecordService.getChapters(context, cwId);
        }

        return chapters != null && chapters.size() > 0;
    }

    /**
     * Runs on every resume. Cached chapters are saved and shown at once; with a network, video
     * points are then fetched. Without a cache and without a network, the page shows a toast and
     * stops.
     */
    private void refreshPage() {
        titleBar.getRight_button().setText("管理");
        titleBar.getTitle_text().setText(cwareName);

        if (loadChaptersFromCache()) {
            VideoCacheManager.saveChapters(cwId, chapters);

            refreshList();

            if (!NetworkUtil.isNetworkAvailable(this)) {
                return;
            }
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.show(this, "请连接网络");
            return;
        }

        fetchVideoPoints();
    }

     /**
      * Builds a Cware from the intent extras and launches the player with every video, in chapter
      * order, along with the given file path.
      */
     void openVideoPlayer(int index, String name, String filePath) {
        Cware cware = new Cware();
        cware.setCwId(cwId);
        cware.setCwareId(cwareId);
        cware.setCwareUrl(cwareUrl);
        cware.setStudyID(studyId);

        EduPlayerLauncher.start(this, false, cware, collectVideos(), filePath);
    }

    /**
     * Flattens chapters into one list and skips chapters whose video list is null. The result is
     * empty when no chapters are loaded.
     */
    private ArrayList<Video> collectVideos() {
        ArrayList<Video> videos = new ArrayList<Video>();
        if (chapters != null && chapters.size() > 0) {
            for (VideoChapter videoChapter : chapters) {
                ArrayList<Video> list = videoChapter.getVideos();
                if (list != null) {
                    videos.addAll(list);
                }
            }
        }
        return videos;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Outside-touch detection depends on whether edit mode is off. A touch judged outside is
        // handled like Back and consumed, so no view receives it.
        boolean isOut = TouchEventUtil.isOutsideTouch(event, !this.editMode);

        if (isOut) {
            handleBack();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

     /**
      * In edit mode this hides the bar, restores the "管理" label and rebuilds the rows with
      * editMode false. Otherwise the activity finishes with a custom exit transition.
      */
     void handleBack() {
        if (editMode) {
            bottomBar.setVisibility(View.GONE);
            titleBar.getRight_button().setText("管理");
            editMode = false;

            refreshList();
        } else {
            finish();
            overridePendingTransition(0, 2130772041);
        }
    }

    /**
     * The reference is cleared, so the next togglePopup inflates a fresh menu view.
     */
    void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Each menu item and the header route their clicks to this activity's onClick. The popup is
     * full-screen and is anchored under the right title button.
     */
    void togglePopup() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_download_video_menu, null);
            ((RelativeLayout) view.findViewById(R.id.download_video_header_layout)).setOnClickListener(this);
            ((TextView) view.findViewById(R.id.download_video)).setOnClickListener(this);
            ((TextView) view.findViewById(R.id.re_fresh)).setOnClickListener(this);
            TextView batchView = (TextView) view.findViewById(R.id.batch_management);
            batchView.setText("批量管理");
            batchView.setOnClickListener(this);
            popupWindow = new SystemPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            view.setVisibility(View.VISIBLE);
            popupWindow.setContentView(view);
            popupWindow.showAsDropDown(titleBar.getRight_button());
        } else {
            dismissPopup();
        }
    }

    void fetchVideoChapters() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            Map paramsMap = new HashMap();
            String Ptime = DateUtil.format(new Date());
            String appVersion = AppInfoUtils.getVersionName(context);
            // Uses the part of cwId after the first hyphen, trimmed; "A-123 " gives "123". With no
            // hyphen, indexOf returns -1, so the whole id is used.
            String tempCwid = cwId.substring(cwId.indexOf("-") + 1).trim();
            String www = AppPreferences.getInstance().getTokenNew();
            String longtimeNew = AppPreferences.getInstance().getLongtimeNew();
            String chanel = "2";
            String App_Video_Getmlu_Key = "YOUR_VIDEO_CHAPTER_KEY";

            // The signature concatenates these values in a fixed order and is sent MD5-hashed as
            // pkey. Any change to a value or to the order here must match the request parameters
            // below.
            String sign = chanel + PageExtra.getName() + tempCwid + "1" + appVersion + Ptime + www + App_Video_Getmlu_Key;

            String md5Sign = Md5Util.md5(sign);

            paramsMap.put("appFlag", "1");
            paramsMap.put("cwID", tempCwid);
            paramsMap.put("freeOpenVersion", "");
            paramsMap.put("getType", chanel);
            paramsMap.put("innerCwareID", "");
            paramsMap.put("ltime", longtimeNew);
            paramsMap.put("pkey", md5Sign);
            paramsMap.put("platformSource", "1");
            paramsMap.put("time", Ptime);
            paramsMap.put("username", PageExtra.getName());
            paramsMap.put("version", appVersion);
            paramsMap.put("cdn", "1");
            paramsMap.put("videoType", "0");
            // A fresh random long is added to each request, so repeated URLs differ.
            paramsMap.put("random", String.valueOf(new Random().nextLong()));

            String url = StringUtils.appendParams("http://account.example/mapi/school/course/getVideoChapter", paramsMap);

            // Sent with the activity's tag, so releaseRequests cancels it if it is still pending.
            StringRequestWithBody stringRequestWithBody = new StringRequestWithBody(Method.GET, url, new FetchVideoChaptersSuccessListener(this), new FetchVideoChaptersErrorListener(this));

            BaseVolleyApplication.getInstance().addToRequestQueue(stringRequestWithBody,
                    "DownloadVideoActivity");
        } else {
            ToastUtils.show(context, "本地数据丢失，请连接网络");
        }
    }

    void fetchVideoPoints() {
        // 获取最新的视频点数据
        if (NetworkUtil.isNetworkAvailable(context)) {
            // The spinner started here is stopped on the offline branch, so the pull-to-refresh
            // header does not stay spinning.
            listView.showRefreshing();

            Map paramsMap = new HashMap();
            String Ptime = DateUtil.format(new Date());
            // The signature combines a fixed salt with the same Ptime string sent as a parameter.
            // Recomputing the time separately would produce a signature that no longer matches.
            String sign = "YOUR_SIGN_SALT" + Ptime;

            String md5Sign = Md5Util.md5(sign);

            paramsMap.put("Pkey", md5Sign);
            paramsMap.put("Ptime", Ptime);// 参与加密的时间参数和此处的时间参数要保持一致
            paramsMap.put("scid", cwId);
            paramsMap.put("agentID", PageExtra.getAgentID());

            String url = StringUtils.appendParams("http://study.example/MobileApi/JxjyPoint/GetCourseVideoPoint", paramsMap);

            InputStreamRequest inputStreamRequest = new InputStreamRequest(Method.GET, url, new FetchVideoPointsSuccessListener(this), new FetchVideoPointsErrorListener(this));

            BaseVolleyApplication.getInstance().addToRequestQueue(inputStreamRequest, "DownloadVideoActivity");
        } else {
            ToastUtils.show(context, "请连接网络获取数据");
            listView.stopRefresh();
        }

    }

    void fetchStudyTime() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            Map paramsMap = new HashMap();
            String Ptime = DateUtil.format(new Date());
            // Signed over studyId, uid, trimmed cwId and time, in that order. coursewareID below
            // uses the same trimmed value.
            String sign = "YOUR_SIGN_SALT" + studyId + PageExtra.getUid() + cwId.trim()
                    + Ptime;

            String md5Sign = Md5Util.md5(sign);

            paramsMap.put("Pkey", md5Sign);
            paramsMap.put("Ptime", Ptime);
            paramsMap.put("sid", studyId);
            paramsMap.put("uid", PageExtra.getUid());
            paramsMap.put("coursewareID", cwId.trim());

            String url = StringUtils.appendParams("http://study.example/MobileApi/JxjyStudyTime/GetStudySectionLength", paramsMap);

            StringRequestWithBody stringRequestWithBody = new StringRequestWithBody(Method.GET, url, new FetchStudyTimeSuccessListener(this), new FetchStudyTimeErrorListener(this));

            Logger.info("DownloadVideoActivity", "url = " + url);

            BaseVolleyApplication.getInstance().addToRequestQueue(stringRequestWithBody,
                    "DownloadVideoActivity");
        } else {
            ToastUtils.show(context, "请连接网络,获取最新的学习时长记录");
            // When offline, the list is redrawn from the data already loaded instead of fetching
            // study times.
            refreshList();
        }
    }

    public void requestVideoList() {
        // Any recorded download action is dropped before the refresh starts, so a later
        // Placeholder event does not replay it.
        resetPendingState();

        if (requestingVideos) {
            return;
        }

        requestingVideos = true;

        // The clearing work runs through the handler, not inline.
        taskExecutor.post(new DownloadVideoClearRunnable(this));
    }

    public void requestDownloadInfo() {
        if (requestingInfo) {
            return;
        }

        // The strict path check decides everything. An empty path returns before the guard is set,
        // so a later call can try again.
        String downloadPath = DownloadPathResolver.checkDownloadPathStrict(context);

        if (!StringUtils.isNotEmpty(downloadPath)) {
            return;
        }

        requestingInfo = true;

        taskExecutor.post(new DownloadVideoRefreshTask(this, downloadPath));
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        switch (view.getId()) {
        case R.id.download_video:
            dismissPopup();
            requestCacheAll();
            break;
        case R.id.re_fresh:
            dismissPopup();
            requestVideoList();
            break;
        // Edit mode starts only when chapters are loaded. Otherwise the popup just closes.
        case R.id.batch_management:
            resetPendingState();
            dismissPopup();
            if(chapters != null && chapters.size() > 0) {
                bottomBar.setVisibility(View.VISIBLE);
                titleBar.getRight_button().setText("完成");
                editMode = true;
                refreshList();
            }
            break;
        }
    }

    void resetPendingState() {
        pendingVideo = null;
        pendingDownloadAll = false;
        pendingDownloadSelected = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up download changes made while the screen was hidden.
        refreshPage();
    }

    @Override
    protected void initParams() {
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarColor(R.color.status_bar_color).fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.1f)
                .init();
        // All five values come from the launching intent; later requests and openVideoPlayer read
        // them without null checks.
        Bundle extras = getIntent().getExtras();
        studyId = extras.getString("studyID");
        cwId = extras.getString("cwID");
        cwareId = extras.getString("cwareID");
        cwareUrl = extras.getString("cwareUrl");
        cwareName = extras.getString("cwareName");
    }

    @Override
    protected void initView() {
        // 设置右侧按钮
        titleBar.getRight_button().setText("管理");

        listView = findViewById(R.id.list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);

        selectAllButton = findViewById(R.id.select_all_button);
        deleteButton = findViewById(R.id.delete_button);
        downloadButton = findViewById(R.id.download_button);
        pauseButton = findViewById(R.id.pause_button);
        bottomBar = findViewById(R.id.bottom_bar);
    }

    @Override
    protected void initData() {
        // The handler must exist before startDownloadSelected, requestVideoList or
        // requestDownloadInfo run, because each one dereferences taskExecutor.
        taskExecutor = new MessageHandler(new DownloadVideoTaskCallback(this));
    }

    @Override
    protected void releaseRequests() {
        Logger.info("info", "release DownloadVideoActivity'S  request");
        ImmersionBar.with(this).destroy();
        // Cancels every request queued with this activity's tag, including those from the three
        // fetch methods.
        BaseVolleyApplication.getInstance().cancelPendingRequests("DownloadVideoActivity");
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_download_video);
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
        listView.setOnScrollListener(scrollListener);

        titleBar.getLeft_button().setOnClickListener(leftButtonListener);
        titleBar.getRight_button().setOnClickListener(rightButtonListener);

        selectAllButton.setOnClickListener(selectAllListener);
        deleteButton.setOnClickListener(deleteListener);
        downloadButton.setOnClickListener(downloadListener);
        pauseButton.setOnClickListener(pauseListener);

        // Pull-to-refresh is wired with the key "downloadVideo".
        listView.setXListViewListener(new DownloadVideoRefreshListener(this), new String[]{"downloadVideo"});
    }
}
