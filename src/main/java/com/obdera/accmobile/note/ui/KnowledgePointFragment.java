/*
 * Lists the knowledge points of the current course as expandable chapters and turns a tapped point
 * into a play request. initView registers for events, wraps PointAdapter in the expandable manager
 * and starts loadChapters. loadChapters asks the player controller to load points, and
 * ChapterLoadCallback fills cware and chapters before calling refreshChapterList. A tapped point
 * goes through PointVideoPlayListener, which looks up the video, then onPointVideoSelected, which
 * checks access and posts a PointPlay. Event subscribers keep the highlight and expanded group in
 * step with playback and reload chapters when the mode changes.
 */
package com.obdera.accmobile.note.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;

import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.hlsplayer.entity.PointChapter;
import com.obdera.accmobile.hlsplayer.entity.PointPlay;
import com.obdera.accmobile.hlsplayer.entity.PointVideo;
import com.obdera.accmobile.course.adapter.PointAdapter;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.player.ResultCallback;
import com.obdera.accmobile.playertask.AccessDialogHelper;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.UiUtil;
import com.obdera.webcast.R;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class KnowledgePointFragment extends BaseFragment2 {

    /**
     * True selects the free video chapters and false the free point chapters; ChapterLoadCallback
     * reads it only for courses that were not bought.
     */
    boolean isVideoMode = false;

    private RecyclerView.Adapter adapter;
    private RecyclerViewExpandableItemManager expandManager;

    private RecyclerView recyclerView;

    /**
     * Written by ChapterLoadCallback before it calls refreshChapterList.
     */
    List<PointChapter> chapters;
    /**
     * The last highlighted point tag, used to ignore sync events that repeat the same point.
     */
    private String lastPointTag;

    Cware cware;

    private ResultCallback<PointVideo> pointVideoCallback = new PointVideoPlayListener(this);

    private AccessDialogHelper.AccessCallback shoppingCallback = new ShoppingCallback(this);

    private AccessDialogHelper shoppingDialog;
    private PointAdapter chapterAdapter;

    @Override
    public TitleBar getTitleBar() {
        return null;
    }


    /**
     * Without a purchase, a point with no free video prompts the user to buy if signed in, and to
     * log in otherwise. With a purchase, a missing video only shows a toast. Play is requested
     * only when a video was found.
     */
    final void onPointVideoSelected(Video local, PointVideo target) {

        if (!SessionFacade.isPurchased()) {
            if (null == local) {
                if (SessionFacade.isSignedIn()) {
                    shoppingDialog.showBuyPrompt("该视频暂不提供试听，购课之后才能使用");
                } else {
                    shoppingDialog.showLoginPrompt();
                }
                return;
            }
        } else {
            if (null == local) {
                ToastUtils.showToast(getContext(), "没有找到知识点对应的视频");
                return;
            }
        }

        // Both checks passed: the point's start and end clock strings go to postPointPlay together
        // with the video.
        postPointPlay(target.getPointTime(), target.getPointTimeEnd(), local);
    }

    final void loadChapters() {
        showLoading();
        // The loading view stays up until ChapterLoadCallback calls refreshChapterList.
        CoursePlayerController.getInstance().loadVideoPoints(new ChapterLoadCallback(this));
    }

    final void refreshChapterList() {
        hideLoading();
        if (null != chapters && chapters.size() > 0) {
            hideErrorView();
            chapterAdapter.setChapters((ArrayList) chapters);
            chapterAdapter.notifyDataSetChanged();
        } else {
            // An empty result reads as no data when the network is up or the course is a download,
            // and as a failed fetch otherwise; both cases show the error view.
            if (NetworkUtil.isNetworkAvailable(getContext()) || CoursePlayerController.getInstance().isDownload) {
                loadingIndicator.showMessage("没有对应的知识点数据");
            } else {
                loadingIndicator.showMessage("获取知识点数据失败");
            }
            showErrorView();
        }
    }

    @Subscriber(tag = "sync_chapter_position")
    private void refreshVideo(Bundle bundle) {
        try {
            // The group index defaults to 0. Any exception thrown while expanding or scrolling is
            // printed and ignored.
            int index = bundle.getInt("position", 0);
            expandManager.expandGroup(index);
            expandManager.scrollToGroup(index, UiUtil.dpToPx(60));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "sync_point_position")
    private void refreshVideo(String pointTag) {
        // Sync events can arrive before initView builds the adapter or before any chapters are
        // loaded; both cases are ignored.
        if (null == chapterAdapter) {
            return;
        }
        if (chapterAdapter.getGroupCount() <= 0) {
            return;
        }

        //没变化
        if (!TextUtils.isEmpty(lastPointTag) && lastPointTag.equals(pointTag)) {
            return;
        }
        // While lastPointTag is empty, the check above never matches, so the first event always
        // goes through.
        lastPointTag = pointTag;
        chapterAdapter.setSelectedPointId(lastPointTag);
        //更新列表
        chapterAdapter.notifyDataSetChanged();
        // Expands and scrolls to the group of the video the controller reports as current, by
        // reusing the chapter-position handler.
        int index = CoursePlayerController.getInstance().findCurrentVideoIndex();
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        refreshVideo(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.knowledge_point_ui);

        // regist eventbus
        EventBus.getDefault().register(this);

        // 获取控件对象
        recyclerView = (RecyclerView) findView(R.id.video_listView);

        expandManager = new RecyclerViewExpandableItemManager(null);
        // The adapter receives pointVideoCallback, so a tap on a point goes through
        // PointVideoPlayListener.
        chapterAdapter = new PointAdapter(pointVideoCallback);

        // 设置列表显示方式（单列列表）
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = expandManager.createWrappedAdapter(chapterAdapter);

        // 设置适配器
        recyclerView.setAdapter(adapter);
        expandManager.attachRecyclerView(recyclerView);

        shoppingDialog = new AccessDialogHelper(getContext(), shoppingCallback);

        // Starts in video mode for courses that were not bought; set_video_type can change this
        // later.
        isVideoMode = !SessionFacade.isPurchased();
        // Retry reruns loadChapters through RetryClickListener.
        loadingIndicator.setRetryListener(new RetryClickListener(this));

        loadChapters();
    }

    public void postPointPlay(String timeStart, String timeEnd, Video video) {
        PointPlay pointPlay = new PointPlay();
        // Clock strings are converted by TimeUtil.parseClock. Any subscriber must use exactly the
        // same tag string as the one posted here.
        pointPlay.timeStart = TimeUtil.parseClock(timeStart);
        pointPlay.timeEnd = TimeUtil.parseClock(timeEnd);
        pointPlay.video = video;
        EventBus.getDefault().post(pointPlay, "potin_click");
    }

    @Subscriber(tag = "set_video_type")
    public void changePoitnStates(boolean state) {
        // Changing the mode reloads chapters, so ChapterLoadCallback picks the matching free list.
        isVideoMode = state;
        loadChapters();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
