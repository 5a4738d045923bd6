/*
 * Lets the user pick videos of the current courseware from an expandable chapter list and queue
 * them for download, then keeps that list in step with download broadcasts. The courseware and
 * chapter list come from PlayerManager on attach and are reloaded from PlayerRepository on each
 * resume, which also forces a new adapter. Selection lives in the video and part checked flags
 * plus checkedCount, which the click listeners, the part-check callback and updateSelectionState
 * keep in agreement. batchDownload runs on a worker thread, fills in each video's URL and path
 * through downloadVideo or prepareAndDownload and hands it to the DownloadManager, whose
 * DownloadTaskCallback records progress in the download database and unzips or decrypts finished
 * files. DownloadReceiver, registered in onResume and unregistered in onPause, maps local
 * broadcasts back onto videos and refreshes the adapter.
 */
package com.obdera.accmobile.hlsplayer.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.app.statistics.StatisticsAgent;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.ui.SplashActivity;
import com.obdera.accmobile.app.ui.widget.LoadingStatusView;
import com.obdera.accmobile.course.adapter.VideoPartAdapter;
import com.obdera.accmobile.course.db.DownloadDatabase;
import com.obdera.accmobile.course.db.PlayRecordSaver;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.course.net.request.VideoListRequest;
import com.obdera.accmobile.course.net.type.ApiType;
import com.obdera.accmobile.course.task.DownloadCompleteTask;
import com.obdera.accmobile.course.task.VideoInfoRequest;
import com.obdera.accmobile.course.ui.DownloadingActivity;
import com.obdera.accmobile.course.ui.OpenDownloadActivity;
import com.obdera.accmobile.course.widget.PrepareDialog;
import com.obdera.accmobile.coursenew.entity.CwareInfo;
import com.obdera.accmobile.hlsplayer.data.local.PlayerRepository;
import com.obdera.accmobile.hlsplayer.manager.PlayerManager;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.baseui.widget.DialogFactory;
import com.obdera.classroom.cwarepackage.CwareConfig;
import com.obdera.classroom.cwarepackage.download.DownloadManager;
import com.obdera.classroom.cwarepackage.download.DownloadManagerProvider;
import com.obdera.classroom.cwarepackage.util.CwareFileHelper;
import com.obdera.classroom.cwarepackage.util.CwareUrlBuilder;
import com.obdera.classroom.cwarepackage.zip.ZipExtractor;
import com.obdera.download.core.DownloadIndex;
import com.obdera.download.core.DownloadListener;
import com.obdera.encode.Encode;
import com.obdera.framework.crypto.CryptoUtils;
import com.obdera.accmobile.ebook.utils.EncryptUtils;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.data.callback.DataResult;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.DeviceInfo;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.SdCardUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.UrlUtils;
import com.obdera.framework.util.StorageUtils;
import com.obdera.record.PlayCounter;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 下载视频
 */
@SuppressWarnings("unchecked")
public class DownloadVideoFragment<S> extends BaseFragment2 {

    private RelativeLayout leftLayout;
    private RelativeLayout loadingLayout;
    private ImageView closeImageView;
    private ExpandableListView videoListView;
    private TextView countTextView;
    /**
     * Shows the current definition ("高清" or "标清") and toggles the definition stored in CwareConfig
     * when tapped; hidden when mediaType is 1.
     */
    private TextView typeButton;
    private ImageView selectAllImageView;
    private TextView downloadTextView;

    /**
     * Chapters with their videos; set in onAttach and replaced in onResume. Most methods do
     * nothing while it is null, so the list stays empty until courseware data is cached.
     */
    private ArrayList<VideoPart> videoParts;
    /**
     * Built lazily by refreshAdapter; setting it to null makes the next refreshAdapter build a new
     * adapter and expand every group again.
     */
    private VideoPartAdapter adapter;

    private CwareInfo courseInfo;
    /**
     * Created in initDownloadManager, then replaced by DownloadManagerProvider.get() in onResume
     * and on every received broadcast.
     */
    private DownloadManager downloadManager;
    private DownloadReceiver downloadReceiver;
    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Mirrors the select-all icon; the select-all listener uses it to decide whether the next tap
     * selects or clears.
     */
    private boolean allChecked;
    /**
     * Number of checked videos whose download status is 0. The listeners change it only when a
     * status-0 video's flag actually flips, so it stays equal to that count; uncheckAll and the
     * select-all listener reset it.
     */
    private int checkedCount;
    /**
     * Days until download opens, from the server; stays 0 unless a successful response sets it,
     * and batchDownload shows the waiting dialog only while it is above 0.
     */
    private int distanceDay = 0;
    /**
     * Used as the DownloadIndex type (as a string), as the suffix of each download path and as the
     * filter for the downloaded count; the value 1 hides the definition button.
     */
    public int mediaType;
    /**
     * Count of videos with status 0, the only status treated as selectable; recomputed on every
     * refresh.
     */
    private int downloadableCount;

    /**
     * Progress broadcasts are applied only while this is true, so the list is not redrawn while
     * the user drags it.
     */
    private boolean scrollIdle = true;
    /**
     * True while the video list is being fetched; DownloadReceiver ignores every broadcast
     * meanwhile.
     */
    private boolean loading = false;
    /**
     * Set before the worker thread starts and cleared when it ends, so a second tap during a batch
     * returns at once.
     */
    private boolean batchDownloading = false;

    /**
     * The value 1 means download is permitted; read from the local record and, when not 1,
     * refreshed from the server.
     */
    private int downloadFlag;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_download_video);
        initDownloadManager();
        initViews();
        initListeners();
        refreshViews();
        fetchDownloadInfo();
    }

    @Override
    public StatusView createErrorView() {
        return new LoadingStatusView(getContext());
    }

    /**
     * 将下载未完成的视频状态置为下载失败
     */
    private void resetFailedStatus() {
        if (videoParts != null) {
            for (VideoPart part : videoParts) {
                for (Video video : part.getVideoList()) {
                    if (video.getDownloadStatus() > 1) {
                        video.setDownloadStatus(4);
                    }
                }
            }
            refreshAdapter();
        }
    }

    public void batchDownload() {
        // A batch is already being processed on the worker thread.
        if (batchDownloading) {
            return;
        }
        // Nothing to queue when there is no list or no status-0 video is checked.
        if (videoParts == null || checkedCount == 0) {
            return;
        }
        // 准备中
        downloadFlag = PlayRecordSaver.getDownloadFlag(courseInfo.getPackageId(),
                AppConfig.getUid());
        // Both sides are evaluated; the dialog appears only when download is not yet permitted and
        // days remain. Example: flag 0 with distanceDay 3 shows "还有3日即可下载"; flag 0 with
        // distanceDay 0 goes on to download.
        if ((downloadFlag != 1) & (distanceDay > 0)) {
            showPrepareDialog();
        } else {
            final String downloadDir = CwareFileHelper.getDownloadDir(getActivity());
            // An invalid download directory ends the call without feedback and without touching
            // batchDownloading.
            if (!StringUtils.isValidPath(downloadDir)) {
                return;
            }
            batchDownloading = true;
            final ProgressDialog progressDialog = DialogFactory.createProgressDialog(
                    getActivity(), "批量下载处理中...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The loop runs off the main thread; for each checked video it builds the index from
            // cwId, video ID and mediaType and skips it when the queue already holds that index.
            // Status 0 starts a fresh download with a full play record, status 4 re-prepares a
            // failed one, and other statuses such as finished (1) or timed out (3) are not queued.
            new Thread() {
                public void run() {
                    for (VideoPart part : videoParts) {
                        for (Video video : part.getVideoList()) {
                            final DownloadIndex index = new DownloadIndex(courseInfo.getCwId(),
                                    video.getVideoID(), mediaType + "");
                            if (video.isChecked()) {
                                CwareFileHelper.prepareVideo(video);
                                if (!downloadManager.getQueue().contains(index)) {
                                    video.setDownloadIndex(index);
                                    if (video.getDownloadStatus() == 0) {
                                        downloadVideo(part, video, downloadDir, mediaType);
                                    } else if (video.getDownloadStatus() == 4) {
                                        prepareAndDownload(video, downloadDir);
                                    }
                                }
                            }
                        }
                    }
                    // Message 100 runs uncheckAll on the handler's thread once every checked video
                    // has been processed.
                    handler.sendEmptyMessage(100);
                    progressDialog.cancel();
                    batchDownloading = false;
                }
            }.start();
        }
    }

    /**
     * 重新启动准备下载操作
     *
     * @param video       视频实体
     * @param downloadDir 视频存放目录
     */
    private void prepareAndDownload(Video video, String downloadDir) {
        final String downloadUrl = CwareUrlBuilder.buildDownloadUrl(video, video.getMediaType(),
                AppConfig.getDownloadRoot());
        // An empty URL means no downloadable file exists yet; a toast is shown and nothing is
        // enqueued.
        if (StringUtils.isEmpty(downloadUrl)) {
            ToastUtils.showToast(getActivity(), "您要下载的文件正在制作中，暂不提供下载！");
            Logger.debug(logTag, "启动继续下载时downloadUrl=" + downloadUrl);
        } else {
            // Zip downloads get a signed query: pkey is the MD5 of uid, the formatted current time
            // and a fixed suffix, and uid and ptime are sent alongside so the server can recompute
            // it. The parameters start with "&" when the URL already has a query and with "?"
            // otherwise, and spaces are then replaced with %20.
            if (downloadUrl.contains(".zip")) {
                video.setFileName(video.getVideoName() + ".zip");
                String uid = AppConfig.getUid();
                String ptime = DateUtil.format(new Date());
                String pkey = EncryptUtils.md5(uid + ptime + "PKEY_SALT_PLACEHOLDER");
                String url;
                if (downloadUrl.contains("?")) {
                    url = downloadUrl + "&pkey=" + pkey + "&uid=" + uid + "&ptime=" + ptime;
                } else {
                    url = downloadUrl + "?pkey=" + pkey + "&uid=" + uid + "&ptime=" + ptime;
                }
                url = url.replace(" ", "%20");
                video.setDownloadUrl(url);
            } else {
                // Non-zip files keep the plain video name, and the URL is routed through the local
                // proxy form when proxy mode is on.
                video.setFileName(video.getVideoName());
                if (CwareConfig.getInstance().isProxyEnabled()) {
                    video.setDownloadUrl(StringUtils.toProxyUrl(downloadUrl));
                } else {
                    video.setDownloadUrl(downloadUrl);
                }
            }
            String downloadPath = video.getDownloadPath();
            // The stored path is kept unless it is empty or its directory fails
            // StorageUtils.hasEnoughSpace with 300; otherwise the path becomes downloadDir/cwId/
            // followed by the converted video ID and the media type digit with no separator, and
            // it is saved back.
            if (TextUtils.isEmpty(downloadPath) ||
                    !StorageUtils.hasEnoughSpace(downloadPath.substring(0, downloadPath.lastIndexOf(
                            "/")), 300)) {
                downloadPath = downloadDir + File.separator + courseInfo.getCwId() + File
                        .separator + StringUtils.toFileName(video.getVideoID()) + mediaType;
                video.setDownloadPath(downloadPath);
                PlayRecordSaver.saveDownloadPath(courseInfo.getCwId(), video.getVideoID(),
                        AppConfig.getUid(), downloadPath, mediaType + "");
            }
            downloadManager.enqueue(video);
        }
    }

    /**
     * 下载视频
     *
     * @param part        视频所在章节
     * @param video       视频对象
     * @param downloadDir 视频存放目录
     * @param type        视频类型
     */
    private void downloadVideo(VideoPart part, Video video, String downloadDir, int type) {
        // 视频类型
        video.setMediaType(type);
        String downloadUrl = CwareUrlBuilder.buildDownloadUrl(video, type,
                AppConfig.getDownloadRoot());
        // An empty URL means the file is still being produced; only a toast is shown and nothing
        // is enqueued.
        if (StringUtils.isEmpty(downloadUrl)) {
            ToastUtils.showToast(getActivity(), "您要下载的文件正在制作中，暂不提供下载！");
        } else {
            // Same signed-query scheme as in prepareAndDownload: pkey from uid, current time and a
            // fixed suffix, joined with "?" or "&" depending on whether the URL already carries a
            // query.
            if (downloadUrl.contains(".zip")) {
                video.setFileName(video.getVideoName() + ".zip");
                String uid = AppConfig.getUid();
                String ptime = DateUtil.format(new Date());
                String pkey = EncryptUtils.md5(uid + ptime + "PKEY_SALT_PLACEHOLDER");
                String url;
                if (downloadUrl.contains("?")) {
                    url = downloadUrl + "&pkey=" + pkey + "&uid=" + uid + "&ptime=" + ptime;
                } else {
                    url = downloadUrl + "?pkey=" + pkey + "&uid=" + uid + "&ptime=" + ptime;
                }
                url = url.replace(" ", "%20");
                video.setDownloadUrl(url);
            } else {
                video.setFileName(video.getVideoName());
                if (CwareConfig.getInstance().isProxyEnabled()) {
                    video.setDownloadUrl(StringUtils.toProxyUrl(downloadUrl));
                } else {
                    video.setDownloadUrl(downloadUrl);
                }
            }
            String downloadPath = video.getDownloadPath();
            // Only a video with no stored path gets one; unlike prepareAndDownload no free-space
            // check is made here, and the full record is saved with the chosen type and a "0"
            // marker.
            if (StringUtils.isEmpty(downloadPath)) {
                downloadPath = downloadDir + File.separator + courseInfo.getCwId() + File
                        .separator + StringUtils.toFileName(video.getVideoID()) + type;
                video.setDownloadPath(downloadPath);
                PlayRecordSaver.saveVideoRecord(courseInfo, part, video, type,
                        AppConfig.getUid(), "0");
            }
            // Any exception from the play counter is ignored so the enqueue below still runs.
            try {
                PlayCounter.recordPlay(AppConfig.getUid(), courseInfo.getCourseId(),
                        video.getVideoID());
            } catch (Exception e) {
            }
            downloadManager.enqueue(video);
        }
    }

    private void reportButtonClick(String name) {
        // Every button event is reported under one fixed category and event name, with the current
        // tutorship ID and name from the shared TutorshipInstanceBean and the button label added
        // as a parameter.
        Map<String, String> cMap = StatisticsAgent.buildEventParams(
                "音频播放", "", "", "",
                TutorshipInstanceBean.getInstance().getTutorshipId(),
                TutorshipInstanceBean.getInstance().getTutorshipName());
        cMap.put("按钮名称", name);
        StatisticsAgent.onEvent("APP-点击-功能导航按钮", cMap);
    }

    private void registerReceiver() {
        // The receiver and filter are created once and reused, so each resume registers the same
        // receiver instance again after onPause unregistered it.
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadReceiver();
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.obdera.frame.downloadUpdate");
        }
        localBroadcastManager.registerReceiver(downloadReceiver, intentFilter);
    }

    private void initDownloadManager() {
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Four parallel downloads when high concurrency is enabled in CwareConfig, otherwise one
        // at a time.
        int concurrency = CwareConfig.getInstance().isHighConcurrency() ? 4 : 1;
        downloadManager = new DownloadManager(getActivity(), concurrency, SplashActivity.class,
                new DownloadTaskCallback());
    }

    private void loadVideoList() {
        // Sets loading, so DownloadReceiver ignores broadcasts until hideLoading runs.
        showLoading();
        VideoListRequest<S> request = new VideoListRequest<>(ApiType.VIDEO_LIST, dataCallback);
        request.params().addParam("cwID", courseInfo.getCwId());
        request.execute();
    }

    private DataCallback<S> dataCallback = new DataCallback<S>() {
        // Only a successful, non-empty result has an effect: message 101 is sent from a new
        // thread, and the handler then decides between refreshing and reloading.
        @Override
        public void buildDataCallBack(DataResult<S> result) {
            if (result != null && result.isSuccess()) {
                ArrayList<S> list = (ArrayList<S>) result.getData();
                if (list != null && list.size() > 0) {
                    new Thread() {
                        @Override
                        public void run() {
                            if (handler != null) {
                                handler.sendEmptyMessage(101);
                            }
                        }
                    }.start();
                }
            }
        }
    };
    /**
     * Created on the fragment's thread, so messages sent from worker threads run their UI updates
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent after a batch finishes: clears every selection and redraws.
                case 100:
                    uncheckAll();
                    break;
                case 101:
                    // Refreshes when chapters are already present; otherwise it fetches the list
                    // when online, or shows a no-network toast and hides the loading layer.
                    if (videoParts != null && videoParts.size() > 0) {
                        refreshAdapter();
                    } else {
                        if (NetworkUtil.isConnected(getActivity())) {
                            loadVideoList();
                        } else {
                            ToastUtils.showToast(getActivity(),
                                    R.string.global_no_internet);
                            hideLoading();
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A fling leaves the flag unchanged, so after a drag the progress updates stay paused
            // until scrolling settles to idle.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                scrollIdle = false;
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                scrollIdle = true;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

        }
    };

    private void initViews() {
        loadingLayout = (RelativeLayout) findView(R.id.loading_dialog);
        leftLayout = (RelativeLayout) findView(R.id.leftLayout);
        countTextView = (TextView) findView(R.id.tv_point);
        typeButton = (TextView) findView(R.id.typeButton);
        closeImageView = (ImageView) findView(R.id.closeTextView);
        selectAllImageView = (ImageView) findView(R.id.allImageView);
        downloadTextView = (TextView) findView(R.id.downloadTextView);
        videoListView = (ExpandableListView) findView(R.id.videoListView);
    }

    private void initListeners() {
        videoListView.setOnScrollListener(scrollListener);
        // Opens the downloading list for the same media type; the title bar's right button does
        // the same.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                Intent downloadIntent = new Intent(getActivity(), DownloadingActivity.class);
                downloadIntent.putExtra("mediaType", mediaType);
                startActivity(downloadIntent);
            }
        });
        typeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Flips the stored definition between "1" (高清) and "0" (标清); the label shows the
                // new value, and refreshViews reads the same setting for its initial label.
                if ("1".equals(CwareConfig.getInstance().getDefinition())) {
                    typeButton.setText("标清");
                    ToastUtils.showToast(getActivity(), "接下来将会下载标清");
                    CwareConfig.getInstance().setDefinition("0");
                } else {
                    typeButton.setText("高清");
                    ToastUtils.showToast(getActivity(), "接下来将会下载高清");
                    CwareConfig.getInstance().setDefinition("1");
                }
            }
        });
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                getActivity().finish();
            }
        });
        selectAllImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Clearing unchecks every part but only status-0 videos; videos in other statuses
                // keep whatever flag they had.
                if (allChecked) {
                    checkedCount = 0;
                    if (videoParts != null) {
                        for (VideoPart part : videoParts) {
                            part.setChecked(false);
                            for (Video video : part.getVideoList()) {
                                if (video.getDownloadStatus() == 0) {
                                    video.setChecked(false);
                                }
                            }
                        }
                    }
                    allChecked = false;
                    selectAllImageView.setImageResource(R.drawable.list_btn_duoxuan_uns);
                    reportButtonClick("取消");
                } else {
                    // Selecting checks every part but only status-0 videos and counts them.
                    // Example: two parts with 3 and 2 status-0 videos give checkedCount 5.
                    checkedCount = 0;
                    if (videoParts != null) {
                        for (VideoPart part : videoParts) {
                            part.setChecked(true);
                            for (Video video : part.getVideoList()) {
                                if (video.getDownloadStatus() == 0) {
                                    video.setChecked(true);
                                    checkedCount++;
                                }
                            }
                        }
                    }
                    allChecked = true;
                    selectAllImageView.setImageResource(R.drawable.list_btn_duoxuan_s);
                    reportButtonClick("全选");
                }
                updateSelectionState();
            }
        });

        downloadTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                batchDownload();
                reportButtonClick("下载");
            }
        });
        videoListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                ClickTracker.trackGroupClick(this, parent, v, groupPosition, id);
                return false;
            }
        });
        videoListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                ClickTracker.trackChildClick(this, parent, v, groupPosition, childPosition, id);
                // Only status-0 videos can be toggled. Unchecking also clears the part flag;
                // checking sets it, then clears it again if any sibling, whatever its status, is
                // still unchecked. Returning true consumes the click.
                VideoPart videoPart = videoParts.get(groupPosition);
                List<Video> videos = videoPart.getVideoList();
                Video video = videos.get(childPosition);
                if (video.isChecked()) {
                    if (video.getDownloadStatus() == 0) {
                        video.setChecked(false);
                        checkedCount--;
                        videoPart.setChecked(false);
                    }
                } else {
                    reportButtonClick("列表勾选");
                    if (video.getDownloadStatus() == 0) {
                        video.setChecked(true);
                        checkedCount++;
                        videoPart.setChecked(true);
                        for (Video temp : videos) {
                            if (!temp.isChecked()) {
                                videoPart.setChecked(false);
                                break;
                            }
                        }
                    }
                }
                updateSelectionState();
                return true;
            }
        });
        // The title bar back button closes the activity and reports the close.
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                getActivity().finish();
                reportButtonClick("关闭");
            }
        });
        titleBar.getRight_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                Intent intent = new Intent(getActivity(), DownloadingActivity.class);
                intent.putExtra("mediaType", mediaType);
                startActivity(intent);
                reportButtonClick("下载列表");
            }
        });
    }

    private void refreshViews() {
        selectAllImageView.setImageResource(R.drawable.list_btn_duoxuan_uns);
        if (mediaType == 1) {
            // INVISIBLE keeps the button's layout space while hiding it.
            typeButton.setVisibility(View.INVISIBLE);
        }
        if ("1".equals(CwareConfig.getInstance().getDefinition())) {
            typeButton.setText("高清");
        } else {
            typeButton.setText("标清");
        }
        refreshAdapter();
    }

    /**
     * Recounts downloadable videos, updates the downloaded badge for this user and media type, and
     * either notifies the existing adapter or builds a new one. Groups are expanded only when the
     * adapter is built, which happens after every resume because onResume clears it.
     */
    private void refreshAdapter() {
        if (videoParts != null) {
            downloadableCount = 0;
            for (VideoPart part : videoParts) {
                List<Video> videoList = part.getVideoList();
                if (videoList == null) {
                    continue;
                }
                for (Video video : videoList) {
                    if (video.getDownloadStatus() == 0) {
                        downloadableCount++;
                    }
                }
            }
            int count = PlayRecordSaver.countDownloaded(AppConfig.getUid(), mediaType);
            if (count > 0) {
                countTextView.setVisibility(View.VISIBLE);
                countTextView.setText(count + "");
            } else {
                countTextView.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new
                        VideoPartAdapter(getActivity(), videoParts,
                        downloadManager, courseInfo.getCwId(), mediaType);
                videoListView.setAdapter(adapter);
                adapter.setOnPartCheckListener(new VideoPartAdapter.OnPartCheckListener() {
                    // Matches parts by part ID and changes only status-0 videos whose flag
                    // actually flips, adjusting checkedCount by one each. Example: a part with
                    // four videos, one already checked and one finished, adds 2 when checked.
                    @Override
                    public void onPartCheck(VideoPart videoPart) {
                        if (videoPart.isChecked()) {
                            videoPart.setChecked(false);
                            for (VideoPart part : videoParts) {
                                if (part.getPartID().equals(videoPart.getPartID())) {
                                    for (Video video : part.getVideoList()) {
                                        if (video.getDownloadStatus() == 0 && video.isChecked()) {
                                            video.setChecked(false);
                                            checkedCount--;
                                        }
                                    }
                                }
                            }
                        } else {
                            reportButtonClick("章节勾选");
                            videoPart.setChecked(true);
                            for (VideoPart part : videoParts) {
                                if (part.getPartID().equals(videoPart.getPartID())) {
                                    for (Video video : part.getVideoList()) {
                                        if (video.getDownloadStatus() == 0 && !video.isChecked()) {
                                            video.setChecked(true);
                                            checkedCount++;
                                        }
                                    }
                                }
                            }
                        }
                        updateSelectionState();
                    }
                });
                for (int i = 0; i < videoParts.size(); i++) {
                    videoListView.expandGroup(i);
                }
            }
        }
    }

    /**
     * Recounts downloadable videos, then sets the select-all state and icon, the downloaded badge
     * and redraws; nothing beyond the recount happens until an adapter exists.
     */
    public void updateSelectionState() {
        if (videoParts != null) {
            downloadableCount = 0;
            for (VideoPart part : videoParts) {
                List<Video> videoList = part.getVideoList();
                if (videoList == null) {
                    continue;
                }
                for (Video video : videoList) {
                    if (video.getDownloadStatus() == 0) {
                        downloadableCount++;
                    }
                }
            }
            if (adapter != null) {
                // All-checked means at least one video is checked and the count has reached the
                // downloadable total. Example: 5 downloadable with 5 checked shows the selected
                // icon; 0 checked never does, even when nothing is downloadable.
                if (checkedCount != 0 && (checkedCount > downloadableCount
                        || checkedCount == downloadableCount)) {
                    allChecked = true;
                    selectAllImageView.setImageResource(R.drawable.list_btn_duoxuan_s);
                } else {
                    allChecked = false;
                    selectAllImageView.setImageResource(R.drawable.list_btn_duoxuan_uns);
                }

                int count = PlayRecordSaver.countDownloaded(AppConfig.getUid(), mediaType);
                if (count > 0) {
                    countTextView.setVisibility(View.VISIBLE);
                    countTextView.setText(count + "");
                } else {
                    countTextView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Clears flags on every video regardless of status, unlike the select-all listener, then
     * resets checkedCount and redraws.
     */
    private void uncheckAll() {
        if (videoParts != null) {
            for (VideoPart part : videoParts) {
                part.setChecked(false);
                for (Video video : part.getVideoList()) {
                    video.setChecked(false);
                }
            }
        }
        checkedCount = 0;
        updateSelectionState();
    }

    public void showLoading() {
        // Gates DownloadReceiver, which returns immediately while this flag is true.
        loading = true;
        loadingLayout.setVisibility(RelativeLayout.VISIBLE);
    }

    public void hideLoading() {
        loading = false;
        loadingLayout.setVisibility(RelativeLayout.GONE);
    }

    /**
     * 获取视频下载权限
     */
    private void fetchDownloadInfo() {
        // Falls back to the cached courseware when onAttach did not set it; without courseware no
        // permission check happens.
        if (courseInfo == null) {
            // 从缓存拿取课程的信息
            courseInfo = PlayerManager.getInstance().getCwareInfo();
        }
        if (courseInfo != null) {
            // 先获取本地下载权限
            downloadFlag = PlayRecordSaver.getDownloadFlag(courseInfo.getPackageId(),
                    AppConfig.getUid());
            // The server is asked only when the locally saved flag is not 1.
            if (downloadFlag != 1) {
                // 获取网络下载权限
                String url = UrlUtils.getServerUrl(getActivity());
                VideoInfoRequest request = new VideoInfoRequest(url,
                        courseInfo.getCwId(),
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object o) {
                                handleResponse((JSONObject) o);
                            }

                            public void handleResponse(JSONObject response) {
                                // A response code of 1 updates the flag and the remaining days;
                                // only a granted flag is saved locally, so later batchDownload
                                // calls read 1 without waiting for the server. No error listener
                                // is given, so a failed request leaves both fields unchanged.
                                if (response.optInt("code") == 1) {
                                    // 下载权限
                                    downloadFlag = response.optInt("downLoad");
                                    distanceDay = response.optInt("distanceDay");
                                    if (downloadFlag == 1) {
                                        PlayRecordSaver
                                                .updateDownloadFlag(
                                                        courseInfo.getPackageId(),
                                                        AppConfig.getUid(),
                                                        downloadFlag);
                                    }
                                }
                            }
                        }, null);
                // Queued on the application's request queue under this fragment's log tag.
                BaseApplication.getInstance().addRequest(request, logTag);
            }
        }
    }

    /**
     * 显示准备对话框
     */
    @SuppressLint("ShowToast")
    private void showPrepareDialog() {
        // Tells the user how many days remain before download opens; "耐心等待" just closes the
        // dialog, while "申请提前开通" closes it and opens OpenDownloadActivity.
        final PrepareDialog dialog = new PrepareDialog(getActivity());
        dialog.show();
        PrepareDialog.DialogViews views = dialog.getViews();
        String message = "您的下载文件正在准备中，还有" + distanceDay + "日即可下载";
        views.titleView.setText("抱歉");
        views.messageView.setText(message);
        views.openButton.setText("申请提前开通");
        views.cancelButton.setText("耐心等待");
        views.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                dialog.cancel();
            }
        });
        views.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                dialog.cancel();
                Intent intent = new Intent(getActivity(), OpenDownloadActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Listener handed to the DownloadManager. Each database update is keyed by cwID, videoID and
     * type, the same three values that make up a DownloadIndex.
     */
    private class DownloadTaskCallback implements DownloadListener {
        @Override
        public void onComplete(DownloadIndex index) {
            // Marks the row finished by copying size into downloadSize, sets isDownload to 1 and
            // records isproxy as 1 in proxy mode or 2 otherwise, then posts the video ID on the
            // EventBus under the completion tag.
            String sql = "update download_video set downloadSize = size,"
                    + "isDownload = 1,isproxy = "
                    + (CwareConfig.getInstance().isProxyEnabled() ? "1" : "2")
                    + " where cwID = ? and videoID = ? and type = ?";
            Object[] args = new Object[]{index.getCwId(), index.getVideoId(), index.getType()};
            DownloadDatabase.getInstance().execSql(sql, args);
            EventBus.getDefault().post(index.getVideoId(), "eventbus_download_complete");
        }

        @Override
        public void onProgress(DownloadIndex index, int size) {
            String sql = "update download_video set downloadSize = ? where cwID = ? and "
                    + "videoID = ? and type = ?";
            Object[] args = new Object[]{size, index.getCwId(),
                    index.getVideoId(), index.getType()};
            DownloadDatabase.getInstance().execSql(sql, args);
        }

        @Override
        public void onSizeChanged(DownloadIndex index, int size) {
            String sql = "update download_video set size = ? where cwID = ? and "
                    + "videoID = ? and type = ?";
            Object[] args = new Object[]{size, index.getCwId(),
                    index.getVideoId(), index.getType()};
            DownloadDatabase.getInstance().execSql(sql, args);
        }

        @Override
        public boolean onFileDownloaded(File file, DownloadIndex index) {
            boolean flag = false;
            // Zip packages are extracted using the device ID; any code other than 1 counts as
            // failure.
            if (file.getName().contains(".zip")) {
                Logger.debug(logTag, "下载完成，下载的是zip需要解压");
                String fileStr = file.getAbsolutePath();
                int unzipCode = ZipExtractor.extract(getAppContext(), fileStr, index.getCwId(),
                        DeviceInfo.getDeviceId(getAppContext()));
                // 如果解压成功修改视频总下载路径
                if (unzipCode == 1) {
                    // Moves the saved path two directory levels up. Example: for a file in
                    // cwRoot/x/v.zip, filePath is cwRoot/x and the new path is cwRoot/ followed by
                    // the converted video ID and the type.
                    String filePath = fileStr.substring(0, fileStr.lastIndexOf("/"));
                    String path = filePath.substring(0, filePath.lastIndexOf("/")) + File.separator
                            + StringUtils.toFileName(index.getVideoId()) + index.getType();
                    if (fileStr != null && !fileStr.equals(path)) {
                        PlayRecordSaver.saveDownloadPath(index.getCwId(), index.getVideoId(),
                                AppConfig.getUid(), path, index.getType());
                    }
                } else {
                    flag = true;
                }
            } else {
                Logger.debug(logTag, "下载完成，下载的不是zip需要处理");
                // Non-zip files go through a DownloadCompleteTask built from the course's download
                // directory and the file's parent directory.
                String downloadDir = PlayRecordSaver.getDownloadDir(index.getCwId());
                new DownloadCompleteTask(getAppContext(), downloadDir, index, file.getParentFile()
                        .getPath());

                // 解码
                if (CwareConfig.getInstance().isProxyEnabled()) {
                    try {
                        Encode.reEncodefile4self(file.getPath(),
                                DeviceInfo.getDeviceId(getAppContext()));
                        file.renameTo(new File(file.getParent(), "videofile.mp4"));
                    } catch (Exception e) {
                        Logger.debug(logTag, "加密解密失败");
                        flag = true;
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Otherwise the file is decrypted into videofile.dat next to it; the input
                        // stream is closed in finally even when decryption throws, and only a
                        // successful decryption deletes the source file.
                        File dat = new File(file.getParent(), "videofile.dat");
                        FileInputStream fis = new FileInputStream(file);
                        boolean decrypted;
                        try {
                            decrypted = CryptoUtils.decryptStream(fis, dat,
                                    DeviceInfo.getDeviceId(getAppContext()));
                        } finally {
                            fis.close();
                        }
                        if (!decrypted) {
                            flag = true;
                        } else {
                            FileUtils.delete(file.getAbsolutePath());
                            file.renameTo(new File(file.getParent(), "videofile.mp4"));
                        }
                    } catch (Exception e) {
                        Logger.debug(logTag, "加密解密失败");
                        flag = true;
                        e.printStackTrace();
                    }
                }
            }
            return flag;
        }

        @Override
        public boolean isBlocked() {
            return !NetworkUtil
                    .isWifiConnected(getAppContext())
                    && CwareConfig.getInstance().isWifiOnly();
        }
    }

    public class DownloadReceiver extends BroadcastReceiver {
        /**
         * Kept across broadcasts so repeated low-space errors replace the text of one toast.
         */
        private Toast toast;

        @Override
        public void onReceive(Context context, Intent intent) {
            // 正在初始化列表
            if (loading) {
                return;
            }

            // A missing cmd extra reads as -1, the error command.
            int cmd = intent.getIntExtra("cmd", -1);
            DownloadIndex index = (DownloadIndex) intent
                    .getSerializableExtra("downloadIndex");
            downloadManager = DownloadManagerProvider.get();

            Video tempVideo = null;
            // Every command except 0 (cancel all) needs an index that maps to a video in the
            // current list; otherwise the broadcast is ignored.
            if (cmd != 0) {
                if (index == null) {
                    return;
                }
                if (videoParts == null || videoParts.isEmpty()) {
                    return;
                }
                tempVideo = findVideoByIndex(index);
                if (tempVideo == null) {
                    return;
                }
            }

            switch (cmd) {
                // 进度更新
                case 5:
                    // Progress is written into the video only while the list is idle, so updates
                    // during a drag are lost, not deferred.
                    if (scrollIdle) {
                        int downloadSize = intent.getIntExtra("downloadSize", 0);
                        int fileSize = intent.getIntExtra("size", 0);
                        int percent = intent.getIntExtra("percent", 0);

                        tempVideo.setDownloadSize(downloadSize);
                        tempVideo.setFileSize(fileSize);
                        tempVideo.setPercent(percent);
                        refreshAdapter();
                    }
                    break;
                // 下载完成
                case 8:
                    // Completion sets the downloaded size equal to the file size, status 1 and the
                    // path saved for this video and media type.
                    tempVideo.setDownloadSize(tempVideo.getFileSize());
                    tempVideo.setDownloadStatus(1);
                    tempVideo.setDownloadPath(PlayRecordSaver.getDownloadPath(
                            courseInfo.getCwId(), tempVideo.getVideoID(), mediaType + ""));
                    refreshAdapter();

                    break;
                // 出错
                case -1:
                    // Error codes map to statuses: 12 (timeout) gives 3, while 11 (post-processing
                    // failure), 13, 14 (empty URL or path), 15 (no space) and any other code give
                    // 4, which batchDownload will re-queue.
                    int errorType = (Integer) intent.getSerializableExtra("errorType");
                    switch (errorType) {
                        case 11:
                            ToastUtils
                                    .showToast(context,
                                            "下载完成处理异常，请尝试在【下载设置】中开启备用下载通道");
                            tempVideo.setDownloadStatus(4);
                            break;
                        case 12:
                            ToastUtils.showToast(context, "下载超时");
                            tempVideo.setDownloadStatus(3);
                            break;
                        case 13:
                            ToastUtils.showToast(context, "下载失败");
                            tempVideo.setDownloadStatus(4);
                            break;
                        case 14:
                            ToastUtils.showToast(context, "下载地址或存储路径为空");
                            tempVideo.setDownloadStatus(4);
                            break;
                        case 15:
                            // The warning is shown only when the download storage is actually low on space.
                            // The single Toast instance is reused so that repeated errors replace
                            // the text instead of stacking messages.
                            if (SdCardUtils.isLowSpace()) {
                                if (toast == null) {
                                    toast = Toast.makeText(context,
                                            "默认下载路径所在SD卡空间不足", Toast.LENGTH_SHORT);
                                } else {
                                    toast.setText("默认下载路径所在SD卡空间不足");
                                }
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                            tempVideo.setDownloadStatus(4);
                            break;
                        default:
                            tempVideo.setDownloadStatus(4);
                            break;
                    }
                    refreshAdapter();
                    break;
                case 0:
                    // Cancel-all explains itself only when the network is down; in every case
                    // unfinished videos are marked as failed.
                    if (!NetworkUtil.isConnected(context)) {
                        ToastUtils.showToast(context, "网络异常，取消全部下载");
                    }
                    resetFailedStatus();
                    break;
            }
        }

        /**
         * Finds the video in the current list whose index, built from cwId, video ID and
         * mediaType, equals the broadcast index; returns null when the download belongs to another
         * courseware or media type.
         */
        private Video findVideoByIndex(DownloadIndex index) {
            for (VideoPart part : videoParts) {
                for (Video video : part.getVideoList()) {
                    DownloadIndex thisIndex = new DownloadIndex(courseInfo.getCwId(),
                            video.getVideoID(), mediaType + "");
                    if (thisIndex.equals(index)) {
                        break;
                    }
                }
            }
            int position = -1;
            int parentPosition = 0;
            for (int i = 0; i < videoParts.size(); i++) {
                List<Video> videos = videoParts.get(i).getVideoList();
                for (int j = 0; j < videos.size(); j++) {
                    DownloadIndex tempIndex = new DownloadIndex(courseInfo.getCwId(),
                            videos.get(j).getVideoID(), mediaType + "");
                    if (tempIndex.equals(index)) {
                        position = j;
                        parentPosition = i;
                        break;
                    }
                }
            }
            // 不属于当前列表的下载
            if (position == -1) {
                return null;
            }
            return videoParts.get(parentPosition).getVideoList().get(position);
        }

    }

    /**
     * Reads the cached courseware and chapter list before the content is built, so initContent can
     * use them.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 缓存中获取课程数据
        courseInfo = PlayerManager.getInstance().getCwareInfo();
        // 缓存中获取视频列表
        videoParts = (ArrayList<VideoPart>) PlayerManager.getInstance().getVideoList();
    }

    @Override
    public void onDestroy() {
        // Dropping the adapter reference leaves the next refreshAdapter, if any, to build a new
        // one.
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops broadcasts reaching the fragment while it is not visible; onResume registers the
        // receiver again.
        localBroadcastManager.unregisterReceiver(downloadReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The shared manager replaces the one created in initDownloadManager.
        downloadManager = DownloadManagerProvider.get();
        registerReceiver();
        // Reloads chapters from the repository for this courseware, course and media type and
        // rebuilds the adapter so statuses changed elsewhere show up; skipped when no courseware
        // is known.
        if (courseInfo != null) {
            videoParts = PlayerRepository.loadVideoParts(courseInfo.getCwId(),
                    courseInfo.getCourseId(), false, mediaType);
            adapter = null;
            refreshAdapter();
        }

        super.onResume();
    }
}
