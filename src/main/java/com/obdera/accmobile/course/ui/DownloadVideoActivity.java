/*
 * Shows the video list of one courseware and lets the user select videos and queue them for
 * download, keeping each row's download state current from download events. The list is fetched
 * through RequestTask2 with videoListCallback; refreshList counts the videos still at status 0 and
 * builds the adapter once, then updates it in place. Selection lives in the checked flags of
 * VideoPart and Video, mirrored by selectedCount, and refreshSelectionUi compares that count with
 * the not-downloaded count to set the select-all icon. A download goes through deleteOrDownload,
 * which checks subject state and credit cost, network and storage permission in that order, and
 * the downloading flag blocks selection changes while set.
 */
package com.obdera.accmobile.course.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.download.DownloadRequest;
import com.obdera.accmobile.app.download.finish.VideoDownloadUtils;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.course.util.CourseDialog;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.adapter.DownloadVideoListAdapter;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.course.request3.RequestTask2;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.paper.CourseDownloadRequest;
import com.obdera.accmobile.event.setting.DownloadClosedEvent;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.AppInfoUtils;
import app.skin.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.download.DownloadFile;
import app.download.model.DownloadSettings;
import app.media.DownloadPathResolver;

public class DownloadVideoActivity<S> extends BaseModelActivity {
    private static final String TAG = "DownloadVideoActivity";
    /**
     * 课程
     */
    Cware cware;
    /**
     * 课件的视频目录
     */
    ArrayList<VideoPart> videoParts;
    int eduSubjectState;
    int creditCost = 0;
    /**
     * When false, progress events (index 5) are ignored and the row keeps its current status.
     */
    boolean canSwitchStatus = true;
    private DownloadVideoListAdapter adapter;
    private ExpandableListView listView;
    /**
     * 音视频模式
     */
    int mediaType;
    ImageView selectAllButton;
    private TextView downloadButtonText;
    TextView selectedCountText;

    /**
     * 已选择的视频数量
     */
    int selectedCount;
    /**
     * 未下载的视频数量
     */
    private int notDownloadedCount;
    private RelativeLayout progressLayout;
    /**
     * Set by showProgress and cleared by hideProgress around the video list request.
     */
    private boolean loading = false;
    /**
     * While true, deleteOrDownload returns at once.
     */
    boolean requestingPermission = false;
    boolean allSelected;
    /**
     * bottom_layout
     */
    private LinearLayout bottomLayout;
    /**
     * 下载状态
     */
    private boolean downloading = false;
    //滚动监听
    private AbsListView.OnScrollListener scrollListener = new ScrollStateListener(this);

    final void hideProgress() {
        loading = false;
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Receives the VIDEO_LIST response started by requestVideoList.
     */
    private DataCallback<S> videoListCallback = new DataLoadCallback2(this);

    /**
     * 视频列表的下载情况需要根据下载状态更新显示
     */
    private void updateDownloadStatuses() {
        // Runs on event index 0: every video whose status is above 1 is set to 4, statuses 0 and 1
        // stay, and the list is recounted and redrawn.
        if (videoParts == null) {
            return;
        }
        Video baseFile;
        for (VideoPart part : videoParts) {
            List<Video> files = part.getVideoList();
            for (Iterator<Video> iterator = files.iterator(); iterator.hasNext(); ) {
                baseFile = iterator.next();
                if (baseFile.getDownloadStatus() > 1) {
                    baseFile.setDownloadStatus(4);
                }
            }
        }
        refreshList();
    }

    /**
     * Unchecks every part and video and zeroes the count, then refreshes the select-all icon.
     */
    final void clearSelection() {
        if (videoParts != null) {
            for (VideoPart part : videoParts) {
                part.setChecked(false);
                List<Video> files = part.getVideoList();
                for (Iterator<Video> iterator = files.iterator(); iterator.hasNext(); ) {
                    Video baseFile = iterator.next();
                    baseFile.setChecked(false);
                }
            }
        }
        selectedCount = 0;
        refreshSelectionUi();
    }

    final void requestVideoList() {
        showProgress();
        // Requests the courseware's video list by cwID; the progress layout stays visible until
        // hideProgress runs.
        BaseBuilder task = new RequestTask2<>(CourseRequestType.VIDEO_LIST, videoListCallback);
        task.getRequest().addParam("cwID", cware.getCwID());
        task.start();
    }

    final void finishRequest() {
        // Clears the flag that blocks selection changes once a download request is over.
        downloading = false;
    }

    @SuppressLint("ShowToast")
    private void showCreditDialog() {
        final CourseDialog courseDialog = new CourseDialog(context);
        courseDialog.show();
        CourseDialog.CourseView view = courseDialog.getCourseView();

        // The credit cost is the dialog's message; confirming goes to OpenDownloadClickListener2
        // with the dialog, cancelling only dismisses it.
        String creditText = creditCost + "";
        view.titleView.setText("");
        view.messageView.setText(creditText);
        view.confirmButton.setText("申请提前开通");
        view.cancelButton.setText("");

        // 取消
        view.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.onClick(view);
                courseDialog.dismiss();
            }
        });
        // 确定
        view.confirmButton.setOnClickListener(new OpenDownloadClickListener2(this, courseDialog));
    }


    private void showProgress() {
        loading = true;
        progressLayout.setVisibility(View.VISIBLE);
    }

    final void startDownload() {
        //开始选中视频下载
        String ccID = DownloadPathResolver.getDownloadPath();
        VideoDownloadUtils.enqueueCheckedVideos(videoParts, cware, ccID, mediaType);
        handler.sendEmptyMessage(100);
    }

    /**
     * 查询升级科目
     */
    private void checkEduSubjectState() {
        // The subject state comes from the cache; a server request is sent only on first launch
        // while the state is not 1, and DownloadInfoListener2 receives its reply.
        eduSubjectState = CacheDao.getEduSubjectState(cware.getEduSubjectID(), SessionFacade.getOrgName());
        if (SessionFacade.isFirstLaunch() && eduSubjectState != 1) {
            String version = AppInfoUtils.getVersionName(context);
            CourseDownloadRequest request = new CourseDownloadRequest(version, cware.getCwID(), new DownloadInfoListener2(this), null);
            // Queued under TAG, so all requests of this screen share one tag in the Volley queue.
            BaseVolleyApplication.getInstance().addToRequestQueue(request, TAG);
        }
    }

    Handler handler = new DownloadHandler(this);

    /**
     * 统计未下载视频数并刷新适配器
     */
    final void refreshList() {
        if (videoParts == null) {
            return;
        }
        // Status 0 is the only status counted as not downloaded; refreshSelectionUi compares the
        // selection against this count.
        notDownloadedCount = 0;
        for (VideoPart part : videoParts) {
            List<Video> files = part.getVideoList();
            for (Iterator<Video> iterator = files.iterator(); iterator.hasNext(); ) {
                Video baseFile = iterator.next();
                if (baseFile.getDownloadStatus() == 0) {
                    notDownloadedCount++;
                }
            }
        }
        // Later refreshes reuse the adapter; the listener and group expansion are set up only when
        // it is first created.
        if (adapter != null) {
            adapter.setParts(videoParts);

        } else {
            adapter = new DownloadVideoListAdapter(context, videoParts, cware.getCwID(), mediaType);
            listView.setAdapter(adapter);
            adapter.setOnPartClickListener(new DownloadVideoListAdapter.OnPartClickListener() {
                // The adapter reports a tapped part; it is handled as a tap on that part's row.
                @Override
                public void onPartClick(VideoPart part) {
                    onVideoCourseItemClicked(videoParts.indexOf(part));
                }

                public void onVideoCourseItemSuccessClicked(int pos, int videoPos) {
                }

                public void onVideoCourseItemClicked(int pos) {
                    // While a download is being started, taps leave the selection unchanged.
                    if (!downloading) {
                        VideoPart part = videoParts.get(pos);
                        if (part == null) {
                            return;
                        }
                        // The part flips, and only its status-0 videos that differ from the new
                        // state follow, each moving the count by one. Example: checking a part
                        // with 4 videos, 1 downloaded and 1 already checked, checks 2 more and
                        // adds 2.
                        boolean current = !part.isChecked();
                        part.setChecked(current);
                        // 处理部分的子项
                        for (Iterator<Video> iterator = part.getVideoList().iterator(); iterator.hasNext(); ) {
                            Video baseFile = iterator.next();
                            if (baseFile.getDownloadStatus() == 0 && baseFile.isChecked() != current) {
                                baseFile.setChecked(current);
                                selectedCount += (current ? 1 : -1);
                            }
                        }
                        refreshSelectionUi();
                    }
                }

                public void onVideoCourseItemClicked(int pos, int videoPos) {
                    if (!downloading) {
                        // 切换被点击子项选中状态
                        VideoPart part = videoParts.get(pos);
                        if (part == null) {
                            return;
                        }
                        List<Video> videos = part.getVideoList();
                        if (videos == null) {
                            return;
                        }
                        Video questionSumFile = videos.get(videoPos);
                        if (questionSumFile == null) {
                            return;
                        }
                        // The count follows the new flag: plus one when now checked, minus one
                        // when now unchecked.
                        questionSumFile.setChecked(!questionSumFile.isChecked());
                        selectedCount += (questionSumFile.isChecked() ? 1 : -1);
                        // 刷新全选状态
                        refreshSelectionUi();
                        // 处理部分的选中状态，根据子项是否被选中
                        boolean checkAll = true;
                        // The loop stops at the first unchecked video, so the part is checked only
                        // when every video in it, downloaded or not, is checked.
                        for (Iterator<Video> iterator = part.getVideoList().iterator(); iterator.hasNext(); ) {
                            Video next = iterator.next();
                            if (!next.isChecked()) {
                                checkAll = false;
                                break;
                            }
                        }
                        part.setChecked(checkAll);
                    }
                }
            });
            // Every group is expanded once, when the adapter is first attached.
            for (int i = 0; i < videoParts.size(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    private void initDownloadButton() {
        // Resets the select-all icon before the first list refresh; the label branch depends on
        // the download video type setting.
        selectAllButton.setImageResource(R.drawable.select_none);
        if ("1".equals(DownloadSettings.getInstance().getDownloadVideoType())) {
            selectedCountText.setText("");
        } else {
            selectedCountText.setText("");
        }
        refreshList();
    }

    /**
     * 更新全选勾选框状态
     */
    public void refreshSelectionUi() {
        if (videoParts != null) {
            // The not-downloaded count is recomputed here too, because download events change
            // statuses between refreshes.
            notDownloadedCount = 0;
            for (VideoPart part : videoParts) {
                List<Video> files = part.getVideoList();
                for (Iterator<Video> iterator = files.iterator(); iterator.hasNext(); ) {
                    Video baseFile = iterator.next();
                    if (baseFile.getDownloadStatus() == 0) {
                        notDownloadedCount++;
                    }
                }
            }
            // 更新全选按钮状态：选中数量 > 可下载数量 或 == 可下载数量 → 启用全选
            if (adapter != null) {
                // Select-all shows once the count reaches the downloadable count. Example: 10
                // videos with 4 downloaded give 6; the select-all button counts all 10, and 10
                // reaching 6 shows the select_all icon.
                if (selectedCount != 0 && (selectedCount > notDownloadedCount || selectedCount == notDownloadedCount)) {
                    allSelected = true;
                    selectAllButton.setImageResource(R.drawable.select_all);
                } else {
                    allSelected = false;
                    selectAllButton.setImageResource(R.drawable.select_none);
                }
                adapter.setParts(videoParts);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void deleteOrDownload() {
        // Returns at once while a permission request is pending or nothing is selected.
        if (requestingPermission) {
            return;
        }

        if (videoParts == null || selectedCount == 0) {
            return;
        }
        // 下载
        eduSubjectState = CacheDao.getEduSubjectState(cware.getEduSubjectID(), SessionFacade.getOrgName());
        if (eduSubjectState != 1 && creditCost > 0) {
            showCreditDialog();
            return;
        }

        // The flag is set before the network check, so it stays set when the check fails and
        // selection taps stay ignored until finishRequest runs.
        downloading = true;
        if (!DownloadManager.sharedInstance.checkNetwork(this)) {
            return;
        }

        // Asks for the storage permissions with a rationale string; PermissionCallbackHandler
        // receives the result.
        PermissionRequester.request(this, new PermissionCallbackHandler(this),
                getString(R.string.course_file_permission_storage), DownloadConstants.PERMISSIONS);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 下载状态改变消息
     */
    @Subscriber(tag = "1")
    public void onEventMainThread(DownloadRequest request) {

        if (request == null) {
            return;
        }
        Video baseFile = null;
        // Every index but 0 refers to one file, which must be found among the listed videos by its
        // download index; otherwise the event is dropped.
        if (request.index != 0) {
            DownloadFile downloadFile = request.download;
            if (downloadFile == null || downloadFile.getDownloadIndex() == null || CollectionUtils.isEmpty(videoParts)) {
                return;
            }

            //查找对应的文件
            baseFile = VideoDownloadUtils.findVideoInParts(videoParts, request.download.getDownloadIndex());

            if (baseFile == null) {
                return;
            }
        }
        Logger.debug(TAG, "DownloadReceiver cmd:" + request.index + " baseFile: " + (baseFile == null ? baseFile : baseFile.toString()));
        // Index to status: -1 and 4 set 4; 5 sets 2 with progress; 6 sets 6 with progress; 8 sets
        // 1 with progress and the cached file path. Other indices return without redrawing.
        switch (request.index) {
            case 0:
                updateDownloadStatuses();
                return;
            case -1:
                baseFile.setDownloadStatus(4);
                break;
            case 5:
                if (!canSwitchStatus) {
                    return;
                }
                baseFile.setDownloadSize(request.download.getDownloadSize());
                baseFile.setFileSize(request.download.getFileSize());
                baseFile.setPercent(request.download.getPercent());
                baseFile.setDownloadStatus(2);
                break;
            case 6:
                baseFile.setDownloadSize(request.download.getDownloadSize());
                baseFile.setFileSize(request.download.getFileSize());
                baseFile.setPercent(request.download.getPercent());
                baseFile.setDownloadStatus(6);
                break;
            case 8:
                baseFile.setDownloadSize(request.download.getDownloadSize());
                baseFile.setFileSize(request.download.getFileSize());
                baseFile.setPercent(request.download.getPercent());
                baseFile.setDownloadStatus(1);
                baseFile.setDownloadPath(CacheDao.getDownloadPath(cware.getCwID(), baseFile.getVideoID(), mediaType + ""));
                break;
            case 4:
                baseFile.setDownloadStatus(4);
                break;

            default:
                return;
        }
        refreshList();
    }

    @Subscriber
    public void onEventMainThread(DownloadClosedEvent event) {
        //下载设置变化后，继续未完成的下载
        boolean downloadCheck = DownloadSettings.getInstance().isDownloadCheck();
        // When the download-check setting is off, a pending download is tried again and the
        // downloading flag is then cleared.
        if (!downloadCheck) {
            if (downloading) {
                deleteOrDownload();
            }
            finishRequest();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        // Reads mediaType, so initData must run before initView; the bottom bar is hidden for
        // media type 1.
        bottomLayout.setVisibility(mediaType == 1 ? View.GONE : View.VISIBLE);
        progressLayout = (RelativeLayout)findViewById(R.id.progress_layout);
        selectedCountText = (TextView) findViewById(R.id.selected_count_show);
        selectAllButton = (ImageView) findViewById(R.id.download_video_select_all);
        downloadButtonText = (TextView) findViewById(R.id.tv_delete);
        listView = (ExpandableListView) findViewById(R.id.download_video_list);

        titleBar.getTitle_text().setText("");
        titleBar.getRight_button().setText("");
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initData() {
        mediaType = getIntent().getIntExtra("mediaType", 0);
        cware = (Cware) getIntent().getSerializableExtra("downloadCware");

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_download_video);
        // initData runs first because initView reads mediaType and the list request reads cware.
        initData();
        // Loaded once: the base screen runs initData again after this.
        handler.post(new LoadVideoListTask(this));
        // Views must exist before bindEvents attaches listeners and initDownloadButton sets the
        // icon.
        initView();
        bindEvents();
        initDownloadButton();
        checkEduSubjectState();
    }

    @Override
    protected void bindEvents() {
        listView.setOnScrollListener(scrollListener);
        selectedCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.onClick(view);
            }
        });
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("submit", false);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.onClick(view);
                // Select-all checks every video whatever its status and counts each one; clearing
                // zeroes the count.
                selectedCount = 0;
                if (allSelected) {
                    allSelected = false;
                    for (VideoPart part : videoParts) {
                        part.setChecked(false);
                        for (Iterator<Video> iterator = part.getVideoList().iterator(); iterator.hasNext(); ) {
                            Video baseFile = iterator.next();
                            baseFile.setChecked(false);
                        }
                    }
                    selectAllButton.setImageResource(R.drawable.select_none);
                } else {
                    allSelected = true;
                    for (VideoPart part : videoParts) {
                        part.setChecked(true);
                        for (Iterator<Video> iterator = part.getVideoList().iterator(); iterator.hasNext(); ) {
                            Video baseFile = iterator.next();
                            baseFile.setChecked(true);
                            selectedCount++;
                        }
                    }
                    selectAllButton.setImageResource(R.drawable.select_all);
                }
                refreshSelectionUi();
            }
        });

        downloadButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.onClick(view);
                deleteOrDownload();
            }
        });

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View view,
                                        int groupPosition, long id) {
                // Returning false keeps the default expand and collapse on group taps.
                return false;
            }
        });
        listView.setOnChildClickListener(new VideoChildClickListener(this));
    }

}
