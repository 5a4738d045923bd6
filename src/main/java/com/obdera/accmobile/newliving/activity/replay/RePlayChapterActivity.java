/*
 * Lists a course-ware's recorded lessons as an expandable chapter list and opens the one tapped.
 * The Cware comes from the intent in setContentView, findViews builds the views, and every
 * onResume calls refreshChapters. When offline, refreshChapters reads cached parts from VideoDao;
 * when online, it sends a VIDEO_LIST request with a ChapterListCallback. playVideo records the
 * choice in two shared record singletons, then either plays downloaded items locally or asks
 * requestReplayInfo for server data. handleReplayInfo checks such data and starts CC replay for cc
 * rooms.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.widget.ChoiceDialog;
import com.obdera.accmobile.live.adapter.VideoExpandableAdapter;
import com.obdera.accmobile.live.api.base.GenericRequest;
import com.obdera.accmobile.live.api.request.RequestType;
import com.obdera.accmobile.live.playback.CcReplayHelper;
import com.obdera.accmobile.live.playback.ReplayDataManager;
import com.obdera.accmobile.newliving.activity.localreplay.NewLiveLocalReplayActivity;
import com.obdera.accmobile.newliving.entity.RePlayInfo;
import com.obdera.accmobile.newliving.entity.RePlayRecordDataInfo;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.course.db.VideoDao;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.briderix.base.audio.AudioServiceManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 录播列表
 */
public class RePlayChapterActivity<S> extends BaseModelFragmentActivity {

    /**
     * Intent extra keys used when launching NewLiveLocalReplayActivity for a downloaded replay.
     */
    private final String traceResultKey = "traceResult";
    private final String fileNameKey = "fileName";
    /**
     * Set to the simple class name in setContentView, not at construction.
     */
    String TAG;
    /**
     * Course-ware passed in through launch. It is null when the extra is missing, which makes
     * refreshChapters show a toast and finish.
     */
    Cware cware;

    /*章节列表*/
    VideoExpandableAdapter chapterAdapter;
    /**
     * Wraps chapterAdapter so its groups can expand; refreshChapters expands all groups after
     * filling in offline data.
     */
    RecyclerViewExpandableItemManager expandableManager;
    ReplayDataManager statusHelper;
    /**
     * Dismissed and cleared in onDestroy if it is still showing.
     */
    ChoiceDialog loadingDialog;
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Chapter groups whose video lists playVideo indexes by group and child position. Filled from
     * VideoDao on the offline path.
     */
    ArrayList<VideoPart> videoParts;
    public int chapterIndex;
    /**
     * Built once and reused on each online refresh; its parameter map is cleared before cwID is
     * added.
     */
    private GenericRequest<S> videoListRequest;
    /**
     * Recreated for every replay-info lookup, so each request carries its own ReplayInfoCallback
     * and traceResult.
     */
    private GenericRequest<S> replayInfoRequest;

    /**
     * Reloads the chapter list. When offline, it reads parts from VideoDao and shows either them
     * or an error. When online, it shows the loading view and restarts the shared VIDEO_LIST
     * request.
     */
    final void refreshChapters() {
        try {
            // Without a course-ware nothing can be listed, so the screen shows a toast and closes,
            // and the return skips the rest of the method.
            if (cware == null) {
                ToastUtil.showToast(this, this.getString(R.string.replay_cware_missing));
                this.finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean connect = NetworkUtil.isConnected(this);
        if (!connect) {
            videoParts = VideoDao.listParts(cware.getCwID(), cware.getCwareID(), false, chapterIndex);
            // A missing or empty cache leaves nothing to show, so the error view replaces the list
            // and the download button is hidden.
            if (null == videoParts || videoParts.size() == 0) {
                showError("请连接网络", true);
                titleBar.getRight_button().setVisibility(View.GONE);
            } else {
                chapterAdapter.setParts(videoParts);
                // All groups are expanded so every video is visible. The item listener is bound
                // only after videoParts is set, because playVideo indexes into it.
                expandableManager.expandAll();
                titleBar.getRight_button().setVisibility(View.VISIBLE);
                bindItemListener();
            }
        } else {
            if (loadingView != null) {
                loadingView.showView();
            }
            // Clearing the map before adding cwID stops parameters from an earlier refresh from
            // carrying over into the reused request.
            if (videoListRequest == null) {
                videoListRequest = new GenericRequest<>(RequestType.VIDEO_LIST, new ChapterListCallback(this));
            }
            videoListRequest.getRequest().getMap().clear();
            videoListRequest.getRequest().addParam("cwID", cware.getCwID());
            videoListRequest.start();
        }
    }

    /**
     * Routes item taps in the chapter list to a ChapterVideoCallback that holds this activity.
     */
    final void bindItemListener() {
        chapterAdapter
                .setListener(new ChapterVideoCallback(this));
    }

    /**
     * Starts the video at position childPosition in group groupPosition of videoParts; for
     * example, group 1, child 0 is the first video of the second chapter. Both positions must be
     * in range, or the list lookups throw. It shows a loader, stores the course-ware and a trimmed
     * video copy in RePlayStudyRecordInfo, and points RePlayRecordDataInfo at this video with
     * speed 1.0. It then branches on download status.
     */
    final void playVideo(int groupPosition, int childPosition, String traceResult) {
        EbookUtils.showLoading(this);
        Video video = videoParts.get(groupPosition).getVideoList()
                .get(childPosition);
        // Only the ID, name and show flag are copied, so other fields of the listed video do not
        // reach the study record.
        Video adapterVideo = new Video();
        adapterVideo.setVideoID(video.getVideoID());
        adapterVideo.setVideoName(video.getVideoName());
        adapterVideo.setShow(video.isShow());
        RePlayStudyRecordInfo.getInstence().setCware(cware);
        RePlayStudyRecordInfo.getInstence().setVideo(adapterVideo);

        RePlayRecordDataInfo.getInstances().setVideoID(videoParts
                .get(groupPosition).getVideoList().get(childPosition)
                .getVideoID());
        if (cware != null) {
            RePlayRecordDataInfo.getInstances().setCwareID(cware.getCwareID());
        }
        // Speed is reset to 1.0 for each new video, so a rate chosen earlier does not carry over
        // in the record.
        RePlayRecordDataInfo.getInstances().setSpeed((float) 1.0);
        // With download status 1, back type "1" opens NewLiveLocalReplayActivity with the
        // traceResult and the video's download path, and any other back type opens the course-ware
        // player. Any other status goes to requestReplayInfo.
        if (video.getDownloadStatus() == 1) {
            if (TextUtils.equals(video.getBackType(), "1")) {
                //暂停音频播放
                AudioServiceManager.getInstance().playNext();
                AudioServiceManager.getInstance().stopService(this);
                Intent intent = new Intent(this, NewLiveLocalReplayActivity.class);
                intent.putExtra(traceResultKey, traceResult);
                intent.putExtra(fileNameKey, video.getDownloadPath());
                startActivity(intent);
            } else {
                PlayerLauncher.openCourseWarePlaying(this, cware.getCwID(), cware.getCwareID(), cware.getCwareName(), cware.getBoardid(),
                        cware.getCwareUrl(), cware.getMobileTitle(), cware.getCwareImg(), cware.getEduSubjectID()
                        , cware.getEduSubjectName(), cware.getSiteCourseid(), "", video.getVideoID(), true);
            }
            // Both local branches dismiss the loader here. On the remaining path,
            // requestReplayInfo dismisses it itself, except when it sends the GET_REPLAY_INFO
            // request.
            EbookUtils.dismissLoading();
        } else {
            requestReplayInfo(video, traceResult);
        }
    }

    /**
     * Packs the Cware as the "cware" extra that setContentView reads back with
     * getSerializableExtra and casts to Cware.
     */
    public static void launch(Context context, Cware cware) {
        Intent intent = new Intent(context, RePlayChapterActivity.class);
        intent.putExtra("cware", cware);
        context.startActivity(intent);
    }

    /**
     * Looks up server replay data for a video whose download status is not 1. When offline, it
     * hides the loader and shows a toast. Back type "1" sends a new GET_REPLAY_INFO request keyed
     * by the video's vID. Any other back type opens the course-ware player directly without a
     * lookup.
     */
    private void requestReplayInfo(Video video, String traceResult) {
        boolean connect = NetworkUtil.isConnected(this);
        if (!connect) {
            EbookUtils.dismissLoading();
            EbookUtils.showCenterToast(this, "请连接网络");
            return;
        }
        if (TextUtils.equals(video.getBackType(), "1")) {
            replayInfoRequest = new GenericRequest<>(RequestType.GET_REPLAY_INFO, new ReplayInfoCallback(this, traceResult));
            replayInfoRequest.getRequest().getMap().clear();
            replayInfoRequest.getRequest().addParam("vID", video.getvID());
            replayInfoRequest.start();
        } else {
            EbookUtils.dismissLoading();
            PlayerLauncher.openCourseWarePlaying(this, cware.getCwID(), cware.getCwareID(), cware.getCwareName(), cware.getBoardid(),
                    cware.getCwareUrl(), cware.getMobileTitle(), cware.getCwareImg(), cware.getEduSubjectID()
                    , cware.getEduSubjectName(), cware.getSiteCourseid(), "", video.getVideoID(), true);
        }
    }

    /**
     * Swaps the loading view for the error view showing msg. isBackImgVisible sets whether the
     * error view's left button is visible.
     */
    void showError(String msg, boolean isBackImgVisible) {
        loadingView.hideView();
        errorView.showView();
        errorView.setErrText(msg);
        errorView.setLeftButtonVisible(isBackImgVisible);
    }

    /**
     * Checks a replay-info list before starting playback, using only its first entry. An empty
     * list, a null entry or room, or a code other than 1 ends with a toast; for the code case, the
     * toast shows the server's msg. The room's platformCode then picks the path. Empty or "cdel"
     * only logs an error. "cc" starts CcReplayHelper when cc data exists. Anything else shows a
     * toast saying the app does not support it.
     */
    void handleReplayInfo(List<RePlayInfo> list, String traceResult) {
        if (list == null || list.size() == 0) {
            EbookUtils.showCenterToast(this, "未获取到回看信息");
            return;
        }
        RePlayInfo datasBean = list.get(0);
        if (datasBean == null) {
            EbookUtils.showCenterToast(this, "未获取到回看信息");
            return;
        }
        if (datasBean.getCode() != 1) {
            EbookUtils.showCenterToast(this, datasBean.getMsg());
            return;
        }
        RePlayInfo.RoomBean room = datasBean.getRoom();
        if (room == null) {
            EbookUtils.showCenterToast(this, "未获取到回看信息");
            return;
        }
        // TextUtils.isEmpty also treats null as empty, so a null platformCode is caught here and
        // the equals call in the next branch never runs on null.
        if ("cdel".equals(room.getPlatformCode()) || TextUtils.isEmpty(room.getPlatformCode())) {
            Logger.error("判断录播平台类型", "录播平台类型为：" + room.getPlatformCode() + ",CDEL_LIVE,看到此日志，表示后台课件配置错误！");
        } else if (room.getPlatformCode().equals("cc")) {
            if (room.getCc() == null) {
                EbookUtils.showCenterToast(this, getString(R.string.live_unsupport_cc_room));
                return;
            }
            // The logged-in user name from SessionFacade and the traceResult from the original tap
            // are passed along with the room's CC identifiers.
            CcReplayHelper.startReplay(this, room.getCc().getUserID(),
                    room.getCc().getRoomID(), room.getCc().getLiveID(),
                    room.getCc().getRecordID(), SessionFacade.getUserName(),
                    room.getCc().getViewerToken(), traceResult);
        } else {
            EbookUtils.showCenterToast(this, "目前App不支持该录播，请联系客服");
            Logger.error("判断录播平台类型", "录播平台类型为：" + room.getPlatformCode());
        }
    }

    /**
     * Sets up the title bar with a visible download button and connects the RecyclerView to the
     * expandable manager's wrapped adapter, with change animations turned off.
     */
    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("录播章节目录");
        titleBar.getRight_button().setVisibility(View.VISIBLE);
        titleBar.getRight_button().setText("下载");
        RecyclerView rvMain = (RecyclerView) findViewById(R.id.rv);
        chapterAdapter = new VideoExpandableAdapter();
        // Passing null means no saved expansion state is restored.
        expandableManager = new RecyclerViewExpandableItemManager(null);
        rvMain.setLayoutManager(new DLLinearLayoutManager(this));
        ((SimpleItemAnimator) rvMain.getItemAnimator())
                .setSupportsChangeAnimations(false);
        // The RecyclerView gets the wrapped adapter rather than chapterAdapter, so expansion is
        // handled by the manager.
        this.wrappedAdapter = expandableManager
                .createWrappedAdapter(chapterAdapter);
        rvMain.setAdapter(wrappedAdapter);
        expandableManager.attachRecyclerView(rvMain);
    }

    /**
     * Only creates the ReplayDataManager; the list itself is loaded in onResume.
     */
    @Override
    protected void init() {
        statusHelper = new ReplayDataManager();

    }

    /**
     * Dismisses a loading dialog that is still showing, so it does not outlive the activity, then
     * drops the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * The chapter list is reloaded every time the screen returns to the foreground, not only when
     * it is first created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshChapters();
    }

    /**
     * Besides inflating the layout, reads the Cware extra set by launch. A missing extra leaves
     * cware null.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_re_play_chapter);
        cware = (Cware) getIntent()
                .getSerializableExtra("cware");
        TAG = RePlayChapterActivity.class.getSimpleName();
    }

    /**
     * The back button, the error view's reload action and the right-hand download button each get
     * a listener that holds this activity.
     */
    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new CloseClickListener(this));
        errorView.setReloadListener(new ReloadClickListener(this));
        titleBar.getRight_button().setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    protected void updateUI() {

    }
}
