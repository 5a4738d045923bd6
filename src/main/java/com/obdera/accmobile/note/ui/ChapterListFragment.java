/*
 * Shows the chapters and videos of the courseware held by CoursePlayerController in an expandable
 * list, and passes clicks on to the host for playback when the host is a CourseWareActivity.
 * loadChapters picks the source of the chapter list from showFreeVideo and
 * SessionFacade.isFirstLaunch(), falling back to an asynchronous server load through
 * ChapterLoadFallback, and showChapters hands the result to both the adapter and VideoDataManager.
 * The fields parts, currentVideo and lastVideo are shared between row clicks and EventBus handlers
 * on tags such as refreshChapterVideo, sync_chapter_position and eventbus_download_complete.
 * onInit must run first: it registers with EventBus and builds the recycler, adapters and helpers
 * that the other methods dereference.
 */
package com.obdera.accmobile.note.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.common.analytics.AnalyticsUtil;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.util3.PlayerItemFactory;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.accmobile.newplayer.video.CourseWareActivity;
import com.obdera.accmobile.newplayer.video.VideoDataManager;
import com.obdera.accmobile.course.adapter.VideoAdapter;
import com.obdera.accmobile.course.db.FreeVideoLookup;
import com.obdera.accmobile.course.db.LastPositionReader;
import com.obdera.accmobile.course.db.VideoDao;
import com.obdera.accmobile.player.CompletionCallback;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.player.ResultCallback;
import com.obdera.accmobile.playertask.AccessDialogHelper;
import com.obdera.accmobile.playertask.VideoIndexFinder;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.UiUtil;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import app.download.model.VideoInfo;
import studyrecord.client.RecordDBManager;

import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChapterListFragment extends BaseFragment2 {
    private RecyclerView recyclerView;
    private RecyclerViewExpandableItemManager expandManager;
    private VideoAdapter chapterAdapter;
    private RecyclerView.Adapter wrappedAdapter;
    private AccessDialogHelper toastHelper;

    String title; // 页面标题
    /**
     * Makes loadChapters read the free-video list when true; setupRecycler sets it to the negation
     * of SessionFacade.isFirstLaunch(), and set_video_type events overwrite it later.
     */
    boolean showFreeVideo = false;
    /**
     * Chapter list last loaded; locateLastVideo walks it, and two of the event handlers return
     * early while it is null, as they do after onDestroy clears it.
     */
    List<VideoPart> parts = null;
    private Activity activity;
    /**
     * Video currently marked as playing; replaced by clicks while isFirstLaunch() is true, by
     * locateLastVideo and by refreshChapterVideo.
     */
    private Video currentVideo;
    /**
     * Video whose saved play position refreshLastVideo reloads; a click moves the previous video
     * here, and refreshChapterVideo stores the newly found one.
     */
    private Video lastVideo;

    /**
     * Sends an APP-点击-功能导航按钮 analytics event with the 课程播放 category, the given title and the
     * current tutorship id and name, adding the clicked label under 按钮名称.
     */
    void trackButtonClick(String actionLabel, String title) {
        Map<String, String> properties = AnalyticsUtil.buildEventParams("课程播放", title, "", "",
                TutorshipInstanceBean.getInstance().getTutorshipId(), TutorshipInstanceBean.getInstance().getTutorshipName());
        properties.put("按钮名称", actionLabel);
        AnalyticsUtil.trackEvent("APP-点击-功能导航按钮", properties);
    }

    // 显示章节列表
    void showChapters(List<VideoPart> parts, boolean isTrackLocation) {
        // The playlist is rebuilt before the null check, so VideoDataManager is handed the list
        // even when loading produced null.
        this.preparePlayerList(parts);
        this.hideLoadingView();
        if (parts != null) {
            hideErrorView();
            chapterAdapter.setVideoParts(parts);
            chapterAdapter.notifyDataSetChanged();
            if (isTrackLocation) {
                locateLastVideo();
            }
        } else {
            // A null list counts as a failed load; the retry listener set in setupRecycler
            // refetches from the server when the error view is tapped.
            errorLayout.setErrorText("获取章节数据失败，点击重试");
            showErrorView();
        }
    }

    /**
     * @Description: 新建一个fragment来放章节
     */
    public static ChapterListFragment newInstance(String title) {
        ChapterListFragment fragment = new ChapterListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Field initializers run during construction, so these callbacks already exist when
     * setupRecycler passes them to the adapter, AccessDialogHelper and the retry flow.
     */
    private ResultCallback<Video> videoClickListener = new VideoSelectListener(this);
    CompletionCallback refreshListener = new ChapterRefreshListener(this);
    private AccessDialogHelper.AccessCallback adapterListener = new ShoppingDialogCallback(this);


    /**
     * Starts playback only when the host is a CourseWareActivity; an exception from setPlay is
     * logged and swallowed, so a failed start leaves the list usable.
     */
    private void playVideo(Video video) {
        try {
            if (activity != null && activity instanceof CourseWareActivity) {
                CourseWareActivity act = (CourseWareActivity) activity;
                act.setPlay(video);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "initPlayer: " + e.toString());
        }
    }

    /**
     * Highlights a video by computing its chapter index in the controller's parts and reusing
     * refreshVideo, the same handler that sync_chapter_position events reach; a null video only
     * shows the list_nosync toast.
     */
    private void notifyVideoSelected(Video video) {
        if (video == null) {
            Toast.makeText(getContext(), R.string.list_nosync, Toast.LENGTH_SHORT).show();
            return;
        }
        int position = VideoIndexFinder.findVideoPartIndex(CoursePlayerController.getInstance().getVideoParts(), video.getVideoID());
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("videoID", video.getVideoID());
        refreshVideo(bundle);
    }

    /**
     * Builds PlayerItems from the given chapters and the courseware's URL, IDs, subject and name,
     * then stores them with the chapters in VideoDataManager; with no courseware the manager keeps
     * whatever it held before.
     */
    private void preparePlayerList(List<VideoPart> videoParts) {
        Cware cware = CoursePlayerController.getInstance().getCware();
        if (cware == null) {
            return;
        }
        List<PlayerItem> playerItems = PlayerItemFactory.buildPlayerItems(true, cware.getCwareUrl(), cware.getCwareID(), cware.getCwID(),
                cware.getEduSubjectID(), SessionFacade.getOrgName(), cware.getCwareName(), videoParts);
        // 可以播放的视频集合
        VideoDataManager.getInstance().setPlayerItems(playerItems);
        VideoDataManager.getInstance().setVideoParts(videoParts);
    }

    /**
     * 初始化列表
     */
    private void setupRecycler() {
        recyclerView = (RecyclerView) findView(R.id.chapterPanelRecyclerView);
        // The null argument means no saved expansion state is restored.
        expandManager = new RecyclerViewExpandableItemManager(null);
        // 章节适配器
        chapterAdapter = new VideoAdapter(videoClickListener);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        // Change animations are turned off so the frequent notifyDataSetChanged calls rebind rows
        // without a cross-fade; the cast assumes the view keeps its default animator.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        //noinspection ConstantConditions
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        // 套装侧滑和展开
        wrappedAdapter = expandManager.createWrappedAdapter(chapterAdapter);
        recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
        // Attached only after the wrapped adapter has been set on the view.
        expandManager.attachRecyclerView(recyclerView);

        // Created before the first load so a click on a restricted video can already show the buy
        // or login prompt.
        toastHelper = new AccessDialogHelper(getContext(), adapterListener);

        // 加载章节
        resetViewState();
        // Must be set before loadChapters, which branches on it.
        showFreeVideo = !SessionFacade.isFirstLaunch();
        // 点击错误页重新加载章节
        errorLayout.setRetryListener(new FreeVideoToggleListener(this));
        // true asks showChapters to locate and start the controller's first video once the
        // chapters are shown.
        loadChapters(true);
    }

    /**
     * Reloads the saved position of lastVideo into its row and its PlayerItem; the item always
     * gets 1000 times the Video's value. When isFirstLaunch() is false the reader's value goes to
     * the Video unchanged, e.g. 75 gives Video 75 and item 75000; otherwise the record database
     * value is divided for the Video, e.g. 75000 gives Video 75 and item 75000. Does nothing while
     * lastVideo is null or before setupRecycler has built the adapter.
     */
    @Subscriber(tag = "createPlayer")
    private void refreshLastVideo(String message) {
        if (lastVideo == null || chapterAdapter == null) return;
        PlayerItem item = lastVideo.getPlayerItem();
        int lastPosition;
        if (!SessionFacade.isFirstLaunch()) {
            lastPosition = LastPositionReader.getNextBeginTime(item.getCourseId(), item.getVideoId());
            lastVideo.setLastPosition(lastPosition);
            lastPosition *= 1000;
        } else {
            lastPosition = RecordDBManager.getInstance().getLastPlayPosition(item.getUserId(),
                    item.getEduSubjectId(), item.getCourseId(), item.getVideoId());
            lastVideo.setLastPosition(lastPosition / 1000);
        }
        // 刷新观看记录
        item.setLastPosition(lastPosition);
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the video ID as selected in the adapter, scrolls its chapter group into view with a 60
     * dp offset and expands it; a bundle without position falls back to group 0.
     */
    @Subscriber(tag = "sync_chapter_position")
    private void refreshVideo(Bundle bundle) {
        int position = bundle.getInt("position", 0);
        String videoID = bundle.getString("videoID");
        // 选中播放的视频
        this.chapterAdapter.setSelectedVideoId(videoID);
        // 显示播放的视频
        this.expandManager.scrollToGroup(position, UiUtil.dpToPx(60));
        this.expandManager.expandGroup(position);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        this.setContentLayout(R.layout.fragment_note_catalog);
        // Registration comes before setupRecycler, whose first load can already post selections.
        EventBus.getDefault().register(this);
        setupRecycler();
    }

    /**
     * Handles a row click, first calling setLastRecordVisible(false) on a CourseWareActivity host
     * even for clicks that are then refused. While isFirstLaunch() is true any video goes on to
     * play, and switching to a different one clears the old playing mark and keeps it as
     * lastVideo. Otherwise only videos whose demotype is "1" pass, without updating currentVideo;
     * the rest show the buy prompt to signed-in users or the login prompt, and are neither
     * selected nor played.
     */
    public void onVideoClicked(Video video) {
        if (activity != null && activity instanceof CourseWareActivity) {
            CourseWareActivity act = (CourseWareActivity) activity;
            act.setLastRecordVisible(false);
        }
        if (SessionFacade.isFirstLaunch()) {
            if (currentVideo != null && !currentVideo.equals(video)) {
                currentVideo.setHasPlay(false);
                lastVideo = currentVideo;
                chapterAdapter.notifyDataSetChanged();
            }
            currentVideo = video;
        } else if (!"1".equals(video.getDemotype())) {
            if (SessionFacade.isSignedIn()) {
                toastHelper.showBuyPrompt("该视频暂不提供试听，购课之后才能使用");
            } else {
                toastHelper.showLoginPrompt();
            }
            return;
        }
        // 2.选中视频，通知老界面选中
        notifyVideoSelected(video);
        // 3.播放视频
        playVideo(video);
    }

    /**
     * Resets the views, then reads chapters for the controller's courseware: the free list when
     * showFreeVideo is set, else VideoDao while isFirstLaunch() is true, else the local lookup. A
     * null or empty local lookup starts a server load whose ChapterLoadFallback re-reads and shows
     * the list later. With no courseware the views are only reset.
     */
    public void loadChapters(boolean track) {
        resetViewState();
        Cware cware = CoursePlayerController.getInstance().getCware();
        if (cware == null) {
            return;
        }
        if (!showFreeVideo) {
            if (SessionFacade.isFirstLaunch()) {
                parts = VideoDao.listParts(cware.getCwID(), cware.getCwareID(), CoursePlayerController.getInstance().isDownload, 0);
            } else {
                parts = FreeVideoLookup.getVideoParts(cware.getCwID(), false);
                if (parts == null || parts.size() == 0) {
                    // 本地没有章节数据时从服务器加载
                    CoursePlayerController.getInstance().loadVideoList(new ChapterLoadFallback(this, cware, track));
                    return;
                }
            }
        } else {
            parts = FreeVideoLookup.getFreeVideoParts(cware.getCwID());
        }
        showChapters(parts, track);
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    /**
     * Switches the chapter source and reloads without jumping to the first video.
     */
    @Subscriber(tag = "set_video_type")
    public void isShowFreeVideo(boolean showFreeVideo) {
        this.showFreeVideo = showFreeVideo;
        loadChapters(false);
    }

    /**
     * Finds the controller's first video in parts by ID, marks it playing and makes it
     * currentVideo, then selects and plays it; the found flag breaks both loops at the first
     * match. Without a match currentVideo keeps its earlier value, and if that is null the
     * list_nosync toast appears. It reads the parts field, which every caller sets to the list it
     * passes to showChapters.
     */
    public void locateLastVideo() {
        if (CoursePlayerController.getInstance().getFirstVideo() != null) {
            VideoInfo videoInfo = CoursePlayerController.getInstance().getFirstVideo();
            boolean found = false;
            for (VideoPart videoPart : parts) {
                if (videoPart.getVideoList() != null && videoPart.getVideoList().size() > 0) {
                    for (Video video : videoPart.getVideoList()) {
                        if (videoInfo.getVideoID().equals(video.getVideoID())) {
                            video.setHasPlay(true);
                            currentVideo = video;
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        break;
                    }
                }
            }
            notifyVideoSelected(currentVideo);
            playVideo(currentVideo);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title, empty by default, labels the analytics events sent by VideoSelectListener.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, EventBus stops delivering, and handlers guarded by the parts check return
        // early.
        EventBus.getDefault().unregister(this);
        parts = null;
        recyclerView = null;
    }

    /**
     * Finds the video matching both the item's ID and name, makes it current here and in
     * CoursePlayerController, and asks a CourseWareActivity host to load it; with no match nothing
     * changes. lastVideo is then set to the new video, so the closing refreshLastVideo call
     * reloads that video's saved position.
     */
    @Subscriber(tag = "refreshChapterVideo")
    public void refreshChapterVideo(PlayerItem playerItem) {
        if (parts == null) {
            return;
        }
        Video previousVideo = currentVideo;
        boolean found = false;
        for (VideoPart part : parts) {
            for (Video video : part.getVideoList()) {
                if (video.getVideoID().equals(playerItem.getVideoId()) && video.getVideoName().equals(playerItem.getVideoName())) {
                    currentVideo = video;
                    CoursePlayerController.getInstance().setCurrentVideo(currentVideo);
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }
        if (!found) {
            return;
        }
        if (activity != null && activity instanceof CourseWareActivity) {
            CourseWareActivity act = (CourseWareActivity) activity;
            act.loadVideo(currentVideo);
        }
        // Clearing the previous playing mark, refreshing, and then setting the current one redraws
        // the rows before the new state is applied.
        if (previousVideo != null) {
            previousVideo.setHasPlay(false);
        }
        lastVideo = currentVideo;
        chapterAdapter.notifyDataSetChanged();
        currentVideo.setHasPlay(true);
        notifyVideoSelected(currentVideo);
        refreshLastVideo("refreshLastVideo");
    }

    /**
     * Sets download status 1 on the first video with the given ID and refreshes through the
     * wrapped adapter, returning at that first match.
     */
    @Subscriber(tag = "eventbus_download_complete")
    public void updateDownloadStatus(String videoID) {
        if (parts == null) {
            return;
        }
        for (int i = 0; i < parts.size(); i++) {
            List<Video> videoList = parts.get(i).getVideoList();
            for (int j = 0; j < videoList.size(); j++) {
                if (videoID.equals(videoList.get(j).getVideoID())) {
                    videoList.get(j).setDownloadStatus(1);
                    wrappedAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
