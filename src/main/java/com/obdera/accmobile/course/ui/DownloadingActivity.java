/*
 * Lists unfinished downloads for the mediaType read from the intent, and lets the user start,
 * pause, select and delete them. initData prepares the cache list and sends message 102 to a
 * MessageHandler wrapping DownloadingMessageHandler. Later work (reload, stop and delete, refresh)
 * is posted to that same dataLoader as Runnables, and redraws are requested with message 101.
 * items is a raw list that mixes Cware, VideoPart and Video entries, but only Video entries are
 * counted, checked or downloaded. EventBus events tagged "1" update the matching Video's status
 * and progress, and Placeholder events retry a pending storage-permission request.
 */
package com.obdera.accmobile.course.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.download.DownloadRequest;
import com.obdera.accmobile.app.download.finish.VideoDownloadUtils;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.adapter.DownloadListAdapter;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.recommend.placeholder.Placeholder;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import app.skin.util.CollectionUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import app.download.model.DownloadSettings;
import app.media.DownloadPathResolver;
import app.download.DownloadFile;
import com.obdera.framework.util.MessageHandler;

import java.util.ArrayList;
import java.util.Iterator;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DownloadingActivity extends BaseModelActivity implements View.OnClickListener {


    private final static String TAG = "DownloadingActivity";
    DownloadListAdapter adapter;
    private TextView tipText, deleteCountText;
    /**
     * 删除视频的数量
     */
    int checkedCount = 0;
    /**
     * Number of Video entries in items. It is recounted by refreshEmptyState, lowered by one when
     * a download finishes, and compared with checkedCount to choose the select-all icon.
     */
    private int videoCount;
    /**
     * The single video waiting on the storage permission; a Placeholder event retries it through
     * checkAndDownload.
     */
    private Video selectedVideo;
    /**
     * Raw mixed list of Cware, VideoPart and Video objects. It stays null until the first load,
     * which is why several methods return early on null.
     */
    ArrayList items;
    int mediaType;
    TextView actionText;
    private RelativeLayout emptyLayout;
    private ListView listView;
    RelativeLayout bottomLayout;
    private ImageView selectAllIcon;
    /**
     * Runs background Runnables and delivers what-codes 101 and 102. It is assigned in initData,
     * so every method that executes or sends through it needs initData to have run first.
     */
    protected MessageHandler dataLoader;
    /**
     * 状态判断
     */
    boolean enabled = true, // 下载的状态
            isDeleting = false, // 是否正在删除数据
            isLoading = false, // 是否正在加载数据
            isEditMode = false, // 是否为编辑模式
            allChecked = false; // 是否全选
    // 等待存储开放权限
    private boolean waitingPermission = false;

    private AbsListView.OnScrollListener scrollListeter = new DownloadingScrollListener(this);

    /**
     * 请求存储开放权限
     */
    private void requestStoragePermission() {
        // Clearing the single video and setting waitingPermission makes a later Placeholder event
        // retry the bulk path instead of one video. If the network check fails, the flag stays
        // set.
        selectedVideo = null;
        waitingPermission = true;
        if (!DownloadManager.sharedInstance.checkNetwork(this))
            return;
        PermissionRequester.request(this, new DownloadAllPermissionCallback(this), getString(R.string.permission_storage_text), DownloadConstants.PERMISSIONS);
    }

    // 删除勾选中的视频
    private void deleteSelected() {
        // Guards against a second delete while one is running, a delete with nothing checked, and
        // a delete before the list has loaded.
        if (isDeleting || checkedCount == 0 || items == null) {
            return;
        }
        // 已经开始删除
        isDeleting = true;
        // 显示等待对话框
        ProgressDialog deleteWaitDialog = LoadingDialogFactory.create(activity, getString(R.string.alert_deleting));

        // The wait dialog cannot be dismissed by the user, and a failure to show it is printed and
        // ignored, so the delete still goes ahead.
        deleteWaitDialog.setCancelable(false);
        try {
            deleteWaitDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The wait dialog is passed to StopDownloadRunnable along with the activity, so the code
        // that runs the delete also has the dialog.
        dataLoader.execute(new StopDownloadRunnable(this, deleteWaitDialog));
    }

    // 进入编辑模式
    final void enterEditMode() {
        // Edit mode needs the adapter, which is created lazily by refreshEmptyState, so this does
        // nothing until the first list has been shown.
        if (adapter == null) {
            return;
        }
        isEditMode = true;
        adapter.setEditable(true);
        bottomLayout.setVisibility(View.VISIBLE);
        actionText.setVisibility(View.GONE);
        titleBar.getRight_button().setText("");
        // Rerunning the empty-state check recounts videos, and if the list is empty it hides the
        // bottom bar that was just shown.
        refreshEmptyState();
    }

    // 重新加载视频数据
    private void reloadData() {
        if (items == null) {
            return;
        }
        dataLoader.execute(new BatchDownloadRunnable(this));
    }

    // 暂停所有下载的视频
    private void pauseAllDownloads() {
        if (items == null) {
            return;
        }
        // Only Video entries with a status above 1 move to status 4; entries at 0 or 1 are left as
        // they are.
        for (int i = 0; i < items.size(); i++) {
            Object baseFile = items.get(i);
            if (baseFile instanceof Cware) {
            } else if (baseFile instanceof VideoPart) {
            } else if (baseFile instanceof Video) {
                if (((Video) baseFile).getDownloadStatus() > 1) {
                    ((Video) baseFile).setDownloadStatus(4);
                }
            }
        }
        // The statuses change in memory only, and the redraw is left to message 101.
        dataLoader.sendEmptyMessage(101);
    }

    // 重新从数据库加载数据
    final void reloadItems() {
        // The old list is cleared in place before the reference is replaced with the result of the
        // database query.
        if (!CollectionUtils.isEmpty(items)) {
            items.clear();
        }
        items = CacheDao.queryDownloadingList(SessionFacade.getOrgName(), mediaType + "");
        // Local file status is merged first, so downloads that are already complete (status 1) can
        // be dropped right after.
        VideoDownloadUtils.loadLocalStatus(items, mediaType);
        removeFinishedItems(items);
    }

    final void resetPermissionFlag() {
        waitingPermission = false;
    }

    // 更改全选的状态
    private void toggleSelectAll() {
        // 更改全选的状态
        if (allChecked) {
            // Both branches walk every entry, including Cware and VideoPart, and the video count
            // is then recalculated by updateCheckState. items must not be null here.
            allChecked = false;
            // 全选按钮关闭状态,反选所有选中状态
            for (int i = 0; i < items.size(); i++) {
                Object baseFile = items.get(i);
                if (baseFile instanceof Cware) {
                    ((Cware) baseFile).setChecked(false);
                } else if (baseFile instanceof VideoPart) {
                    ((VideoPart) baseFile).setChecked(false);
                } else if (baseFile instanceof Video) {
                    ((Video) baseFile).setChecked(false);
                }
            }
            selectAllIcon.setImageResource(R.drawable.cacheselect);
        } else {
            allChecked = true;
            // 全选按钮打开状态,勾选所有
            for (int i = 0; i < items.size(); i++) {
                Object baseFile = items.get(i);
                if (baseFile instanceof Cware) {
                    ((Cware) baseFile).setChecked(true);
                } else if (baseFile instanceof VideoPart) {
                    ((VideoPart) baseFile).setChecked(true);
                } else if (baseFile instanceof Video) {
                    ((Video) baseFile).setChecked(true);
                }
            }
            selectAllIcon.setImageResource(R.drawable.cacheselect_on);
        }
        // 刷新当前的状态
        updateCheckState();
    }

    final void startLoading() {
        isLoading = true;
        dataLoader.execute(new DownloadingRefreshRunnable(this));
    }




    private void startDownloadAll() {
        if (isLoading || items == null) {
            return;
        }
        requestStoragePermission();
    }

    // 检查有多少个选中的视频
    final void updateCheckState() {
        // Only checked Video entries are counted. With 3 videos of which 3 are checked, allChecked
        // becomes true; with 0 videos and 0 checked the counts are also equal, so the checked icon
        // is shown.
        checkedCount = 0;
        for (int i = 0; i < items.size(); i++) {
            Object baseFile = items.get(i);
            if (baseFile instanceof Cware) {

            } else if (baseFile instanceof VideoPart) {

            } else if (baseFile instanceof Video) {
                if (((Video) baseFile).isChecked()) {
                    checkedCount++;
                }
            }

        }
        // The delete label shows the count followed by " )" only when at least one video is
        // checked, and is blank otherwise.
        deleteCountText.setText(checkedCount > 0 ? checkedCount + " )" : "");
        if (checkedCount == videoCount) {
            allChecked = true;
            selectAllIcon.setImageResource(R.drawable.cacheselect_on);
        } else {
            allChecked = false;
            selectAllIcon.setImageResource(R.drawable.cacheselect);
        }
        if (adapter != null) {
            adapter.setList(items);
        }
    }

    // 刷新空状态
    final void refreshEmptyState() {
        // The count is rebuilt from scratch on each call so it matches the list, which may have
        // been reloaded. items must not be null here.
        videoCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Video) {
                videoCount++;
            }
        }
        // 如果有视频文件
        if (!CollectionUtils.isEmpty(items)) {
            emptyLayout.setVisibility(View.GONE);
            // The adapter is built once, on the first non-empty list, and only while activity is
            // set; later calls just push the list into it.
            if (adapter == null) {
                if (activity != null) {
                    adapter = new DownloadListAdapter(activity, items, isEditMode, mediaType);
                    listView.setAdapter(adapter);
                }
            } else {
                adapter.setList(items);
            }
            // 顶部控制栏目修改
            actionText.setText(VideoDownloadUtils.hasActiveDownload(items) ? "" : "");
        } else {
            // When nothing is left, the list, the action text and the bottom bar are hidden and
            // the empty layout is shown, with a toast on every such refresh.
            actionText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            titleBar.getRight_button().setText("");
            emptyLayout.setVisibility(View.VISIBLE);
            ToastUtils.showText(activity, "您还没有正在下载的数据");
        }
    }

    final void checkAndDownload(Video video) {
        // Remembering the video and clearing waitingPermission makes a later Placeholder event
        // retry this one video rather than the bulk start.
        selectedVideo = video;
        waitingPermission = false;
        if (!DownloadManager.sharedInstance.checkNetwork(this))
            return;
        PermissionRequester.request(this, new DownloadingPermissionCallback(this,video), getString(R.string.permission_storage_text), DownloadConstants.PERMISSIONS);
    }

    // 移除下载完成的文件
    private void removeFinishedItems(ArrayList dataSource) {
        // Removing through the iterator is what allows entries to be deleted while looping over
        // the same list.
        for (Iterator iterator = dataSource.iterator(); iterator.hasNext(); ) {
            Object baseFile = iterator.next();
            if (baseFile instanceof Video) {
                if (1 == ((Video) baseFile).getDownloadStatus()) {
                    iterator.remove();
                }
            }
        }
    }

    // 下载
    final void doDownloadVideo(Video video) {
        String downloadPath = DownloadPathResolver.getDownloadPath();
        // A null video or an empty download path skips the download silently, and the list is not
        // redrawn in that case.
        if (video == null || !StringUtils.isNotEmpty(downloadPath)) {
            return;
        }
         VideoDownloadUtils.startVideoDownload(video, downloadPath,mediaType);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.delete_count_text:
                deleteSelected();
                break;
            case R.id.start_download_action:
                // The same action view reloads when any download is active and starts downloading
                // everything when none is.
                if (VideoDownloadUtils.hasActiveDownload(items)) {
                    reloadData();
                } else {
                    startDownloadAll();
                }
                break;
            case R.id.delete_select_icon_cl:
                toggleSelectAll();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscriber methods from
        // running after the activity is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "1")
    public void onEventMainThread(DownloadRequest request) {
        if (request == null)
            return;
        DownloadFile baseFile = null;
        Video video = null;
        // Index 0 needs no video. Any other index must carry a download whose index matches a
        // Video in items; otherwise the event is logged and ignored.
        if (0 == request.index) {
            video = null;
        } else {
            baseFile = request.download;
            if (baseFile == null || baseFile.getDownloadIndex() == null || CollectionUtils.isEmpty(items)) {
                Logger.debug(TAG, request.index + " baseFile: " + video);
                return;
            }
            // 从集合里面查找下载的数据实体
            video = VideoDownloadUtils.findVideoByIndex(items,request.download.getDownloadIndex());

            if (video == null) {
                Logger.debug(TAG, "DownloadReceiver step2 cmd:" + request.index + " video: " + (video == null ? video : video.toString()));
                return;
            }
        }
        Logger.debug(TAG, "DownloadReceiver cmd:" + request.index + " baseFile: " + (video == null ? video : video.toString()));
        // Indices -1 and 4 set status 4 and then request redraw 101. Indices 5 and 6 copy progress
        // (5 only while enabled) and refresh the adapter directly without message 101. Index 8
        // copies progress, reloads from the database and lowers videoCount. Any other index is
        // ignored.
        switch (request.index) {
            case -1:
                video.setDownloadStatus(4);
                break;
            case 0:// 暂停全部
                pauseAllDownloads();
                return;
            case 4:
                video.setDownloadStatus(4);
                break;
            case 5:
                if (!enabled)
                    return;
                VideoDownloadUtils.copyDownloadProgress(video,baseFile,2);
                if (adapter == null)
                    return;
                this.adapter.setList(items);
                return;
            case 6:
                VideoDownloadUtils.copyDownloadProgress(video,baseFile,6);
                if (adapter == null)
                    return;
                this.adapter.setList(items);
                return;
            case 8:
                VideoDownloadUtils.copyDownloadProgress(video,baseFile,1);
                // Reloading from the database drops the finished video from items, and lowering
                // videoCount by one keeps the select-all comparison in line with that.
                reloadItems();
                videoCount -= 1;
                break;
            default:
                return;
        }
        dataLoader.sendEmptyMessage(101);
    }

    @Subscriber
    public void onEventMainThread(Placeholder placeholder){
        // The event is acted on only when the download-check setting is off. The pending flag
        // picks the bulk path or the single-video path, and it is reset afterwards.
        if (!DownloadSettings.getInstance().isDownloadCheck()) {
            if (waitingPermission) {
                requestStoragePermission();
            } else {
                checkAndDownload(selectedVideo);
            }
            resetPermissionFlag();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void initView() {
        emptyLayout = (RelativeLayout) findViewById(R.id.download_empty_layout);
        listView = (ListView) findViewById(R.id.down_list);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        actionText = (TextView) findViewById(R.id.start_download_action);
        selectAllIcon = (ImageView) findViewById(R.id.delete_select_icon_cl);
        tipText = (TextView) findViewById(R.id.cache_tip);
        deleteCountText = (TextView) findViewById(R.id.delete_count_text);
        titleBar.getRight_button().setText("");
        titleBar.getTitle_text().setText("");
    }

    @Override
    protected void initData() {
        // The cache query is prepared before the handler exists, so the load started by message
        // 102 has data to read.
        CacheDao.prepareDownloadingList(SessionFacade.getOrgName(), mediaType + "");
        dataLoader = new MessageHandler(new DownloadingMessageHandler(this));
        dataLoader.sendEmptyMessage(102);
    }

    @Override
    protected void readIntent() {
        // mediaType defaults to 0 when the intent has no extra; it selects the cache list and is
        // passed on to downloads and the adapter.
        mediaType = getIntent().getIntExtra("mediaType", 0);
    }

    @Override
    protected void releaseRequests() {
        // Cancels pending Volley requests tagged with this activity's TAG.
        BaseVolleyApplication.getInstance().cancelPendingRequests(TAG);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_download_down);
    }

    @Override
    protected void bindListeners() {
        // The views found in initView must exist before this runs, because each listener is
        // attached to a field set there.
        deleteCountText.setOnClickListener(this);
        selectAllIcon.setOnClickListener(this);
        actionText.setOnClickListener(this);
        listView.setOnScrollListener(scrollListeter);
        listView.setOnItemClickListener(new DownloadingItemClickListener(this));
        titleBar.getRight_button().setOnClickListener(new ManageToggleListener(this));
        titleBar.getLeft_button().setOnClickListener(new DownloadingBackListener(this));
    }



}
