/*
 * Shows the videos of one courseware as an expandable list grouped by part, lets the user select
 * videos that can still be downloaded, and queues the selection. Videos are read from VideoDao
 * with local status merged in, and messageHandler drives the display. The child click listener
 * changes checked flags and checkedCount, after which updateSelectionUi recomputes the select-all
 * state. A download click checks the cached subject state and then either offers a credit dialog
 * or requests storage permission. EventBus events update per-video progress while the screen is
 * alive.
 */
package com.obdera.accmobile.course.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.download.DownloadRequest;
import com.obdera.accmobile.app.download.finish.VideoDownloadUtils;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.course.util.CourseDialog;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.event.setting.DownloadClosedEvent;
import com.obdera.accmobile.course.db.VideoDao;
import com.obdera.accmobile.adapter.DownloadVideoListAdapter;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.paper.CourseDownloadRequest;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.ToastUtils;

import com.obdera.framework.util.MessageHandler;
import app.download.model.DownloadSettings;
import app.media.DownloadPathResolver;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 视频下载界面
 */
public class ReDownloadVideoActivity<S> extends BaseModelActivity {

    private RelativeLayout headerLayout;
    private RelativeLayout selectLayout;
    private TextView badgeText;
    /**
     * 返回按钮
     */
    private ImageView backButton;
    /**
     * 全选
     */
    ImageView selectAllButton;
    /**
     * 选中个数
     */
    private TextView selectedCountText;
    /**
     * 视频列表
     */
    private ExpandableListView expandableList;
    /**
     * 总共选择了几个没有下载过的
     */
    int checkedCount;
    /**
     * 是否全选
     */
    boolean allChecked;
    boolean requestingPermission = false;
    /**
     * 视频列表数据
     */
    ArrayList<VideoPart> videoParts;

    private Cware cware;
    /**
     * Cached download state. When it is not 1 and creditCost is positive, a download click shows
     * the credit dialog instead of starting.
     */
    int subjectState;
    /**
     * Formatted into the cost_credit message of the credit dialog.
     */
    int creditCost = 0;
    /**
     * 下载权限剩余的天数，来自下载信息接口
     */
    int distanceDay;
    /**
     * Progress events (index 5) are dropped while this is false.
     */
    boolean canSwitchStatus = true;
    /**
     * 可下载的数量
     */
    private int downloadableCount;

    private AbsListView.OnScrollListener scrollListener = new ListScrollStateListener(this);
    private DataCallback<S> dataCallback = new DataLoadCallback(this);
    private DownloadVideoListAdapter adapter;
    boolean downloading = false;
    public int classId;
    /**
     * Set when a download click passes the credit check. A DownloadClosedEvent replays the click
     * while it is set and then clears it.
     */
    private boolean pendingDownload = false;

    /**
     * Routes codes to RedownloadMessageCallback: loadVideos sends 101, startDownload sends 100 and
     * onResume sends 102.
     */
    MessageHandler messageHandler = new MessageHandler(new RedownloadMessageCallback(this));

    @SuppressLint("ShowToast")
    private void showCreditDialog() {
        CourseDialog alertDialog = new CourseDialog(context);
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CourseDialog.CourseView courseView = alertDialog.getCourseView();
        String title = getString(R.string.is_buy_credit);
        String message = String.format(getString(R.string.cost_credit), creditCost);

        courseView.titleView.setText(title);
        courseView.messageView.setText(message);
        courseView.confirmButton.setText(R.string.ok);
        courseView.cancelButton.setText(R.string.cancel);
        courseView.cancelButton.setOnClickListener(new DialogCancelListener(this,alertDialog));
        courseView.confirmButton.setOnClickListener(new OpenDownloadClickListener(this,alertDialog));
    }

    private void loadSubjectInfo() {
        // Only when the cached state is not 1 is download info requested; DownloadInfoListener
        // handles the reply. No error listener is passed, so a failed request changes nothing
        // here.
        subjectState = CacheDao.getSubjectState(cware.getEduSubjectID(), SessionFacade.getOrgName());
        if (subjectState != 1) {
            String version = AppInfoUtils.getVersionName(context);
            CourseDownloadRequest cds = new CourseDownloadRequest(version, cware.getCwID(), new DownloadInfoListener(this), null);
            BaseVolleyApplication.getInstance().addToRequestQueue(cds, TAG);
        }
    }

    final void loadVideos() {
        // 获取当前单元下的所有视频
        videoParts = VideoDao.listParts(cware.getCwID(), cware.getCwareID(), false, classId);
        VideoDownloadUtils.loadLocalStatus(videoParts, classId);
        messageHandler.sendEmptyMessage(101);
    }


    /**
     * 开始下载
     */
    final void startDownload() {
        // The download path is resolved at enqueue time. Message 100 is posted only after the
        // checked videos have been enqueued.
        String downloadPath = DownloadPathResolver.getDownloadPath();
        VideoDownloadUtils.enqueueCheckedVideos(videoParts, cware, downloadPath, classId);
        messageHandler.sendEmptyMessage(100);
    }

    /**
     * 刷新列表
     */
    final void refreshList() {
        // With no parts loaded, neither the badge nor the adapter is touched, so the adapter is
        // created only once data exists.
        if (videoParts == null) {
            return;
        }
        //刷新可下载数目
        downloadableCount = 0;
        for (VideoPart videoPart : videoParts) {
            List<Video> videos = videoPart.getVideoList();
            if (videos != null) {
                for (Video video : videos) {
                    if (video.getDownloadStatus() == 0) {// 可下载
                        downloadableCount += 1;
                    }
                }
            }
        }
        // The badge shows the count only when it is positive and is hidden otherwise.
        int count = CacheDao.getBadgeCount(SessionFacade.getOrgName(), classId);
        if (count > 0) {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText("" + count);
        } else {
            badgeText.setVisibility(View.GONE);
        }

        // The first call creates the adapter, attaches the part-click listener and expands every
        // group. Later calls only pass the list to the adapter.
        if (adapter != null) {
            adapter.setParts(videoParts);
        } else {
            adapter = new DownloadVideoListAdapter(context, videoParts, cware.getCwID(), classId);
            expandableList.setAdapter(adapter);
            adapter.setOnPartClickListener(new ReDownloadPartListener(this));
            for (int i = 0; i < videoParts.size(); i++) {
                expandableList.expandGroup(i);
            }
        }
    }

    public void updateSelectionUi() {
        if (videoParts == null) {
            return;
        }
        //刷新可下载数目
        downloadableCount = 0;
        for (VideoPart videoPart : videoParts) {
            List<Video> videos = videoPart.getVideoList();
            if (videos != null) {
                for (Video video : videos) {
                    // Unlike refreshList, this count excludes replay videos that lack a
                    // liveDownUrl, the same videos that ChildClickListener2 refuses to select.
                    if (video.getDownloadStatus() == 0 && (video.getBackType() == null || "0".equals(video.getBackType()) || (video.getLiveDownUrl() != null && !"".equals(video.getLiveDownUrl())))) {// 可下载
                        downloadableCount += 1;
                    }
                }
            }
        }

        // For example, three selected videos show "3 )", and none shows empty text.
        selectedCountText.setText(checkedCount > 0 ? checkedCount + " )" : "");
        if (adapter != null) {
            // Select-all is shown as full when checkedCount is nonzero and at least
            // downloadableCount. For example, 4 checked of 4 downloadable sets allChecked true,
            // while 0 checked stays false.
            if (checkedCount != 0 && (checkedCount > downloadableCount || checkedCount == downloadableCount)) {
                allChecked = true;
                selectAllButton.setImageResource(R.drawable.full_selection);
            } else {
                allChecked = false;
                selectAllButton.setImageResource(R.drawable.selection_full);
            }
            int count = CacheDao.getBadgeCount(SessionFacade.getOrgName(), classId);
            if (count > 0) {
                badgeText.setVisibility(View.VISIBLE);
                badgeText.setText("" + count);
            } else {
                badgeText.setVisibility(View.GONE);
            }
            adapter.setParts(videoParts);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Message 102 is posted each time the screen comes back to the foreground.
        messageHandler.sendEmptyMessage(102);
    }

    final void resetPendingFlag() {
        pendingDownload = false;
    }

    final void clearSelection() {
        // Every part's video list must be non-null here, since it is iterated without a check.
        // Zeroing checkedCount alongside the flags keeps the count and the flags in agreement.
        if (videoParts != null) {
            for (VideoPart videoPart : videoParts) {
                videoPart.setChecked(false);
                for (Video video : videoPart.getVideoList()) {
                    video.setChecked(false);
                }
            }
        }
        checkedCount = 0;
        updateSelectionUi();
    }

    @Override
    protected void findViews() {
        cware = (Cware) getIntent().getSerializableExtra("cware");
        // The cware extra must carry a non-empty cwID and cwareID. Otherwise a parameter error
        // toast is shown and finish() is called.
        if (cware == null || TextUtils.isEmpty(cware.getCwID()) || TextUtils.isEmpty(cware.getCwareID())) {
            ToastUtils.showToast(this, R.string.param_error);
            finish();
        }
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_redownloading);
    }

    @Override
    protected void setListeners() {
        // All view lookups happen here. initExtras and updateUI use these views, so they must not
        // run before this method.
        headerLayout = (RelativeLayout) findViewById(R.id.rl_title);
        selectLayout = (RelativeLayout) findViewById(R.id.select_layout);
        badgeText = (TextView) findViewById(R.id.count);
        backButton = (ImageView) findViewById(R.id.iv_back);
        selectAllButton = (ImageView) findViewById(R.id.select_all);
        selectedCountText = (TextView) findViewById(R.id.select_video_num);
        expandableList = (ExpandableListView) findViewById(R.id.expanderlist);
    }

    @Override
    protected void initExtras() {
        selectAllButton.setImageResource(R.drawable.selection_full);
        // The select-all icon starts unselected before the subject info is looked up.
        loadSubjectInfo();
    }

    @Override
    protected void updateUI() {
        expandableList.setOnScrollListener(scrollListener);
        selectLayout.setOnClickListener(new RedownloadingClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        selectedCountText.setOnClickListener(new ReloadClickListener(this));
        expandableList.setOnGroupClickListener(new GroupClickListener(this));
        // ChildClickListener2 changes checkedCount and the checked flags, then calls
        // updateSelectionUi.
        expandableList.setOnChildClickListener(new ChildClickListener2(this));
    }

    /**
     * 点击开始下载
     */
    public void onDownloadClick() {
        // The method returns without action while downloading, when no parts are loaded, or when
        // nothing is selected.
        if (downloading) {
            return;
        }
        if (videoParts == null) {
            return;
        }
        if (checkedCount == 0) {
            return;
        }
        // The subject state is re-read from the cache so that a state saved after the screen
        // opened is used.
        subjectState = CacheDao.getSubjectState(cware.getEduSubjectID(), SessionFacade.getOrgName());
        if (subjectState != 1 & creditCost > 0) {
            showCreditDialog();
        } else {
            // pendingDownload is set before the network check, so a later DownloadClosedEvent can
            // replay this click even if the check fails now.
            pendingDownload = true;
            if (DownloadManager.sharedInstance.checkNetwork(this)) {
                PermissionCallback callback = new ReDownloadPermissionCallback(this);
                String message = getString(R.string.permission_storage_hint);
                PermissionRequester.requestPermission(this, callback, message, DownloadConstants.PERMISSIONS);
            }
        }
    }

    @Override
    public TitleBar createTitleBar() {
        // Returning null means this screen supplies no title bar to the base class.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
        adapter = null;
        super.onDestroy();
    }

    /**
     * 下载界面接收请求刷新
     */
    @Subscriber(tag = "1")
    public void onEventMainThread(DownloadRequest cmd) {
        // For any index other than 0, the event must carry a download with an index, and the
        // matching video must be found in videoParts. Otherwise the event is dropped.
        if (cmd == null) {
            return;
        }
        Video baseFile = null;
        if (cmd.index != 0) {
            if (cmd.download == null) {
                return;
            }
            if (cmd.download.getDownloadIndex() == null) {
                return;
            }
            if (ListUtil.isEmpty(videoParts)) {
                return;
            }
            baseFile = VideoDownloadUtils.findVideoInParts(videoParts, cmd.download.getDownloadIndex());
            if (baseFile == null) {
                return;
            }
        }
        Logger.debug(TAG, "DownloadReceiver cmd:" + cmd.index + " baseFile: " + (baseFile != null ? baseFile.toString() : baseFile));
        // Indexes -1 and 4 set status 4. Index 5 copies progress and sets status 2 unless
        // canSwitchStatus is false. Index 6 copies progress and sets status 6. Index 8 copies
        // progress, sets status 1 and records the path built from cwID, videoID and classId.
        // Unknown indexes return without a redraw.
        switch (cmd.index) {
            case -1:
                baseFile.setDownloadStatus(4);
                break;
            case 0:
                resetInterruptedStatus();
                return;
            case 4:
                baseFile.setDownloadStatus(4);
                break;
            case 5:
                if (!canSwitchStatus) {
                    return;
                }
                baseFile.setDownloadSize(cmd.download.getDownloadSize());
                baseFile.setFileSize(cmd.download.getFileSize());
                baseFile.setPercent(cmd.download.getPercent());
                baseFile.setDownloadStatus(2);
                break;
            case 6:
                baseFile.setDownloadSize(cmd.download.getDownloadSize());
                baseFile.setFileSize(cmd.download.getFileSize());
                baseFile.setPercent(cmd.download.getPercent());
                baseFile.setDownloadStatus(6);
                break;
            case 8:
                baseFile.setDownloadSize(cmd.download.getDownloadSize());
                baseFile.setFileSize(cmd.download.getFileSize());
                baseFile.setPercent(cmd.download.getPercent());
                baseFile.setDownloadStatus(1);
                baseFile.setDownloadPath(CacheDao.buildDownloadPath(cware.getCwID(), baseFile.getVideoID(), "" + classId));
                break;
            default:
                return;
        }
        // Each handled event redraws the whole list through refreshList.
        refreshList();

    }

    /**
     * 状态大于1的视频置为状态4并刷新列表
     */
    private void resetInterruptedStatus() {
        // Every video with a status above 1 becomes 4. For example, 2 and 6 become 4, while 0 and
        // 1 stay as they are.
        if (videoParts == null) {
            return;
        }
        for (VideoPart videoPart : videoParts) {
            for (Video video : videoPart.getVideoList()) {
                if (video.getDownloadStatus() > 1) {
                    video.setDownloadStatus(4);
                }
            }
        }
        refreshList();
    }

    @Subscriber
    public void onEventMainThread(DownloadClosedEvent event) {
        // The handler acts only when the download-check setting is off. It replays a pending click
        // and then clears the flag whether or not a click was pending.
        if (!DownloadSettings.getInstance().isDownloadCheck()) {
            if (pendingDownload) {
                onDownloadClick();
            }
            resetPendingFlag();
        }
    }
}
