/*
 * Shows the videos of one courseware that are already stored locally, grouped into parts in an
 * expandable list, and lets the user play them or select and delete them. loadLocalVideos reads
 * the parts from CacheDao and counts their videos, and refreshList rebuilds the adapter from that
 * list; onResume and the download event with index 8 run the two in that order. Selection state
 * lives on the VideoPart and Video objects themselves, with selectedCount and totalVideoCount kept
 * alongside so refreshSelectionUi can decide the select-all icon. Edit mode, toggled from the
 * title bar, shows the delete controls and is handed to each new adapter.
 */
package com.obdera.accmobile.course.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.download.DownloadRequest;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.audio.launch.OfflinePlayerLauncher;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.adapter.DownloadVideoAdapter;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.player.launch.CoursePlayerLauncher;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.obdera.framework.util.MessageHandler;

/**
 * 已下载视频
 */

public class DownloadEndActivity extends BaseModelActivity implements View.OnClickListener {

    private ExpandableListView listView;
    /**
     * 已选择的视频数量
     */
    int selectedCount = 0;
    /**
     * 本地已下载的视频总数
     */
    private int totalVideoCount;
    /**
     * Created in initPresenter; deleteSelected posts its work to it, so it must exist before the
     * first delete.
     */
    protected MessageHandler messageHandler;
    /**
     * Blocks a second batch delete while one is in progress; deleteSelected sets it.
     */
    boolean deleting = false;
    /**
     * 课件本地下载的视频
     */
    ArrayList<VideoPart> videoParts = new ArrayList<>();
    /**
     * 编辑模式
     */
    boolean editMode = false;
    RelativeLayout contentLayout;
    private DownloadVideoAdapter adapter;
    /**
     * Courseware whose downloads are shown, read from the "downloadCware" extra in initData;
     * loadLocalVideos does nothing while it is null.
     */
    Cware cware;

    private ImageView selectAllButton;
    /**
     * True while the icon shows everything selected; toggleSelectAll flips it and
     * refreshSelectionUi recomputes it from the two counts.
     */
    private boolean allSelected = false;
    /**
     * selectedCountText is bound to the delete view, so the selected-count label is also the
     * delete button.
     */
    private TextView selectedCountText, downloadButton;
    /**
     * 媒体类型
     */
    int mediaType;
    private RelativeLayout emptyLayout;

    /**
     * 删除选中的视频
     */
    private void deleteSelected() {
        // Nothing to do with no selection, no data, or a delete already running.
        if (deleting || selectedCount == 0 || videoParts == null) {
            return;
        }
        deleting = true;
        // The dialog cannot be cancelled, so the list stays untouched while DeleteCheckedRunnable
        // works; the runnable is given the dialog so it can close it.
        final ProgressDialog progressDialog = LoadingDialogFactory.create(context, "批量删除处理中...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        messageHandler.post(new DeleteCheckedRunnable(this, progressDialog));
    }

    /**
     * 读取数据库中的视频
     */
    final void loadLocalVideos() {
        if (cware == null) {
            Logger.warn(logTag, "readLocalVideo    downloadCware  null");
            return;
        }
        // The query is keyed by courseware ID, current organisation and the media type as a
        // string, e.g. mediaType 1 becomes "1".
        videoParts = CacheDao.queryVideoParts(cware.getCwID(), SessionFacade.getOrgName(), mediaType + "");
        if (videoParts != null) {
            // The total is recounted from zero on each load, and parts with a null video list add
            // nothing. Example: parts with 2, 3 and null videos give 5. When the query returns
            // null the previous total is kept and refreshList shows the empty page.
            totalVideoCount = 0;
            for (int i = 0; i < videoParts.size(); i++) {
                if (videoParts.get(i).getVideoList() != null) {
                    totalVideoCount += videoParts.get(i).getVideoList().size();
                }
            }
        }
    }

    private void toggleSelectAll() {//切换全选状态
        // The count is rebuilt from scratch: zero when clearing, or one per video when selecting
        // all, so after a select-all it equals totalVideoCount.
        selectedCount = 0;
        if (allSelected) {
            allSelected = false;
            for (VideoPart part : videoParts) {
                part.setChecked(false);
                List<Video> videos = part.getVideoList();
                for (Video video : videos) {
                    video.setChecked(false);
                }
            }
            selectAllButton.setImageResource(R.drawable.select_none);
        } else {
            allSelected = true;
            for (VideoPart part : videoParts) {
                part.setChecked(true);
                List<Video> videos = part.getVideoList();
                for (Video video : videos) {
                    video.setChecked(true);
                    selectedCount++;
                }
            }
            selectAllButton.setImageResource(R.drawable.select_all);
        }
        refreshSelectionUi();
    }

    /**
     * 更新选中个数、全选勾选框等
     */
    final void refreshSelectionUi() {
        if (selectedCount > 0) {
            selectedCountText.setText(selectedCount + " )");
        } else {
            selectedCountText.setText("");
        }
        // Before refreshList has built an adapter only the label changes.
        if (adapter != null) {
            // 更新全选按钮状态：选中数量 > 视频总数 或 == 视频总数 → 启用全选
            if (selectedCount != 0 && (selectedCount > totalVideoCount || selectedCount == totalVideoCount)) {
                allSelected = true;
                selectAllButton.setImageResource(R.drawable.select_all);
            } else {
                allSelected = false;
                selectAllButton.setImageResource(R.drawable.select_none);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.download_video:
                // Opens the download screen for the same courseware with the two extras its
                // initData reads.
                Intent intent = new Intent(context, DownloadVideoActivity.class);
                intent.putExtra("downloadCware", cware);
                intent.putExtra("mediaType", mediaType);
                startActivity(intent);
                break;
            case R.id.download_end_select_all:
                toggleSelectAll();
                break;
            case R.id.download_end_delete:
                deleteSelected();
                break;
            default:
                break;
        }

    }

    /**
     * 刷新已下载视频列表，没有数据时显示空页面
     */
    final void refreshList() {
        if (videoParts != null && videoParts.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            // A new adapter is built on every refresh because edit mode is a constructor argument;
            // every group is then expanded so the videos show without tapping.
            adapter = new DownloadVideoAdapter(context, videoParts, editMode);
            adapter.setOnPartClickListener(itemSelectListener);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(adapter);
            for (int i = 0; i < videoParts.size(); i++) {
                listView.expandGroup(i);
            }
        } else {
            // With no parts left the screen also leaves edit mode and hides the delete controls.
            ToastUtils.show(context, "没有已下载课程");
            listView.setVisibility(View.GONE);
            editMode = false;
            contentLayout.setVisibility(View.GONE);
            titleBar.getRight_button().setText("");
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered for the whole lifetime so download events reach onEventMainThread;
        // unregistered in onDestroy so a finished screen gets no more events.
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
        // Only index 8 changes this screen: the local list is reread and rebuilt; -1, 0, 5 and any
        // other index are ignored.
        switch (request.index) {
            case -1:
                break;
            case 0:
                break;
            case 5:
                break;
            case 8:
                //刷新数据源
                loadLocalVideos();
                refreshList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up downloads finished or removed while another screen was
        // in front.
        loadLocalVideos();
        refreshList();
    }

    @Override
    protected void initView() {
        emptyLayout = (RelativeLayout) findViewById(R.id.no_data_layout);
        downloadButton = (TextView) findViewById(R.id.download_video);
        listView = (ExpandableListView) findViewById(R.id.download_end_lv);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        selectAllButton = (ImageView) findViewById(R.id.download_end_select_all);
        selectedCountText = (TextView) findViewById(R.id.download_end_delete);
        titleBar.getTitle_text().setText("");
        titleBar.getRight_button().setText("");
    }

    @Override
    protected void initPresenter() {
        messageHandler = new MessageHandler(new MessageCallback(this));
    }

    @Override
    protected void initData() {
        mediaType = getIntent().getIntExtra("mediaType", 0);
        // Reads the same two extras that DownloadMyActivity puts on its intent; mediaType defaults
        // to 0.
        cware = (Cware) getIntent().getSerializableExtra("downloadCware");
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_download_end);
    }


    @Override
    protected void bindEvents() {
        downloadButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        selectedCountText.setOnClickListener(this);
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("submit", false);
                // Returns RESULT_OK with submit set to false before closing.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        titleBar.getRight_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int flag = 0;
                // Flipping edit mode shows or hides the delete controls and rebuilds the list so
                // the new adapter gets the mode.
                editMode = !editMode;
                if (editMode) {
                    v.setBackgroundDrawable(null);
                    titleBar.getRight_button().setText("退出");
                    flag = View.VISIBLE;
                } else {
                    v.setBackgroundResource(R.drawable.selector_button_right);
                    titleBar.getRight_button().setText("");
                    flag = View.GONE;

                }
                contentLayout.setVisibility(flag);
                refreshList();
            }
        });

        listView.setOnChildClickListener(new ChildClickListener(this));
    }

    /**
     * Turns adapter callbacks into changes to the checked flags and selectedCount, and into
     * playback for downloaded videos.
     */
    private DownloadVideoAdapter.OnPartClickListener itemSelectListener = new DownloadVideoAdapter.OnPartClickListener() {
        // The adapter reports a tapped part; it is handled as a tap on that part's row.
        @Override
        public void onPartClick(VideoPart part) {
            onVideoCourseItemClicked(videoParts.indexOf(part));
        }

        //点击已下载课程的视频，播放视频
        public void onVideoCourseItemSuccessClicked(int pos, int videoPos) {
            // Only a video with download status 1 is played; mediaType 0 opens it in the course
            // player through shareCourse, any other type in the offline player.
            Video video = videoParts.get(pos).getVideoList().get(videoPos);
            switch (video.getDownloadStatus()) {
                case 1:
                    if (mediaType == 0) {
                        shareCourse(video.getVideoID());
                    } else {
                        OfflinePlayerLauncher.startOfflinePlayer(DownloadEndActivity.this, cware, "", "", video.getVideoID(), true);
                    }
                    break;
                default:
                    break;
            }
        }

        //选中已下载课程
        public void onVideoCourseItemClicked(int pos) {
            // Children whose flag equals the part's old flag are flipped, and the count moves by
            // one per flipped child. Example: an unchecked part with 3 videos, one already
            // checked, flips the other two, so selectedCount rises by 2.
            boolean isChecked = videoParts.get(pos).isChecked();
            videoParts.get(pos).setChecked(!isChecked);
            //子项
            for (int i = 0; i < videoParts.get(pos).getVideoList().size(); i++) {
                if (videoParts.get(pos).getVideoList().get(i).isChecked() != isChecked) continue;
                videoParts.get(pos).getVideoList().get(i).setChecked(!isChecked);
                selectedCount = !isChecked ? selectedCount + 1 : selectedCount - 1;
            }
            refreshSelectionUi();
        }

        public void onVideoCourseItemClicked(int pos, int videoPos) {
            //选中已下载课程
            boolean isChecked = videoParts.get(pos).getVideoList().get(videoPos).isChecked();
            videoParts.get(pos).getVideoList().get(videoPos).setChecked(!isChecked);
            selectedCount = !isChecked ? selectedCount + 1 : selectedCount - 1;
            //更新标题栏
            refreshSelectionUi();

            // The part is checked only when every video in it is checked, so unchecking one video
            // also unchecks its part.
            boolean isAllSelected = true;
            for (int i = 0; i < videoParts.get(pos).getVideoList().size(); i++) {
                if (!videoParts.get(pos).getVideoList().get(i).isChecked()) {
                    isAllSelected = false;
                }
            }
            videoParts.get(pos).setChecked(isAllSelected);
        }
    };

    final void shareCourse(String videoID) {
        // mediaType 0 goes to the course player for downloaded courseware, other types to the
        // offline player.
        if (mediaType == 0) {
            CoursePlayerLauncher.openDownloadedCourseWare(DownloadEndActivity.this, cware, "", videoID, true);
        } else {
            OfflinePlayerLauncher.startOfflinePlayer(DownloadEndActivity.this, cware, "", "", videoID, true);
        }
    }
}
