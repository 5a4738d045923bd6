/*
 * Shows a courseware's videos as an expandable chapter list in a RecyclerView. initData reads the
 * Cware from the arguments and requests VIDEO_LIST for its cwID. VideoPartLoadCallback stores that
 * result in remoteParts and, unless SessionFacade reports a first launch, also requests
 * FREE_VIDEO, whose VideoPartListCallback fills courseParts and tags each of their videos with its
 * chapter. refreshVideoList then copies demotype from those chapter videos onto matching remote
 * videos, flattens the parts into freeVideos and hands the parts to the adapter. From initData
 * until onDestroy the fragment is registered with the default EventBus and reacts to
 * "notifyDataSetChanged" events.
 */
package com.obdera.accmobile.course.ui.web;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.course.request3.RequestTask2;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.course.ui.adapter.CourseListAdapter;
import com.obdera.accmobile.course.ui.callback.CourseFilter;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.StringUtils;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CourseVideoFragment extends BaseFragment2 {

    // 课程列表
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    /**
     * Adapter with VideoPart groups and Video children; the RecyclerView holds the manager's
     * wrapper around it, not the adapter itself.
     */
    private CourseListAdapter<VideoPart, Video> expandableAdapter;
    private RecyclerViewExpandableItemManager expandableManager;
    private RecyclerView.Adapter wrappedAdapter;
    private boolean isPaper;
    private String from;
    private String cwareId;
    private String videoId;
    /**
     * Chapters from the FREE_VIDEO request; package-private so VideoPartListCallback can write
     * them.
     */
    List<VideoPart> courseParts;
    /**
     * Chapters from the VIDEO_LIST request, written by VideoPartLoadCallback.
     */
    List<VideoPart> remoteParts;
    /**
     * List actually shown; attachDemotes points it at the same list object as remoteParts.
     */
    private List<VideoPart> partsWithDemotes;
    /**
     * Flat list of every video in the shown parts, rebuilt by collectVideos.
     */
    private List<Video> freeVideos;
    /**
     * Flat list of courseParts videos, each tagged with its part id by linkVideoChapters.
     */
    private List<Video> chapterVideos;
    /**
     * Package-private because VideoPartLoadCallback reads its cwID for the free-video request.
     */
    Cware cware = null;

    private String eduSubjectId = null;
    private Video currentVideo = null;

    private int currentIndex = 0;

    private DataCallback<VideoPart> partCallback = new VideoPartLoadCallback(this);

    private CourseFilter<Video> videoCallback = new VideoLoadCallback(this);

    private void initView() {
        recyclerView = (RecyclerView) findView(R.id.base_recyclerview);
        emptyView = (LinearLayout) findView(R.id.empty_ll);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Null saved state means the groups start with default expansion.
        expandableManager = new RecyclerViewExpandableItemManager(null);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        wrappedAdapter = expandableManager.createWrappedAdapter(expandableAdapter);
        recyclerView.setAdapter(wrappedAdapter);
        // Attached after setAdapter so the manager works on the wrapped adapter already in place.
        expandableManager.attachRecyclerView(recyclerView);
    }

    /**
     * Both keys can act on one event: updateAll refreshes everything, and a videoID also sets the
     * adapter header before another refresh.
     */
    @Subscriber(tag = "notifyDataSetChanged")
    private void notifyDataSetChanged(Bundle bundle) {
        if (bundle != null) {
            String videoID = bundle.getString("videoID");
            if (bundle.getBoolean("updateAll") && expandableAdapter != null) {
                expandableAdapter.notifyDataSetChanged();
            }
            if (expandableAdapter != null && videoID != null) {
                expandableAdapter.setHeader(videoID);
                expandableAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A video takes a chapter video's demotype only when both the part id equals that video's
     * chapter id and the video ids match. The part then carries the demotype of its last match.
     * Example: part "p1" holding video "v1", with chapterVideos holding "v1" tagged "p1", copies
     * that demotype to both. Null or empty remoteParts is passed through unchanged.
     */
    private void attachDemotes() {
        if (remoteParts != null && remoteParts.size() > 0) {
            for (int i = 0; i < remoteParts.size(); i++) {
                VideoPart part = remoteParts.get(i);
                List<Video> partVideos = part.getVideoList();

                if (partVideos != null && partVideos.size() > 0) {
                    if (chapterVideos != null && chapterVideos.size() > 0) {
                        for (int j = 0; j < partVideos.size(); j++) {
                            Video video = partVideos.get(j);
                            for (int k = 0; k < chapterVideos.size(); k++) {
                                Video gsonVideo = chapterVideos.get(k);
                                if (part.getPartID().equals(gsonVideo.getChapterID()) && video
                                        .getVideoID().equals(gsonVideo.getVideoID())) {
                                    video.setDemotype(gsonVideo.getDemotype());
                                    part.setDemotype(gsonVideo.getDemotype());
                                    partVideos.set(j, video);
                                }
                            }
                        }
                    }
                }
                part.setVideoList(partVideos);
                remoteParts.set(i, part);
            }
        }
        partsWithDemotes = remoteParts;
    }

    /**
     * On first launch only hasCachedParts runs and its result is not used, so demotes are not
     * attached; otherwise remoteParts are merged first.
     */
    final void refreshVideoList() {
        if (SessionFacade.isFirstLaunch()) {
            hasCachedParts();
        } else {
            attachDemotes();
        }

        // With no parts, nothing is rebound and the loading view shown by loadVideoParts stays
        // visible.
        if (partsWithDemotes != null && partsWithDemotes.size() > 0) {
            loadingView.hideView();
            collectVideos(partsWithDemotes);
            try {
                // The raw cast throws if the list is not an ArrayList; that or any setItems
                // failure is logged and the method returns before notifyDataSetChanged.
                expandableAdapter.setItems((ArrayList) partsWithDemotes);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            expandableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True only when cware is set, eduSubjectId is non-empty and partsWithDemotes holds at least
     * one part.
     */
    private boolean hasCachedParts() {
        boolean cached = false;
        if (cware != null && StringUtils.isNotEmpty(eduSubjectId)) {
            if (partsWithDemotes != null && partsWithDemotes.size() > 0) {
                cached = true;
            }
        }
        return cached;
    }

    /**
     * Without a Cware no request is sent; the loading view shown here is hidden only by
     * refreshVideoList.
     */
    private void loadVideoParts() {
        if (cware != null) {
            loadingView.showView();
            BaseBuilder<VideoPart> builder = new RequestTask2<>(CourseRequestType.VIDEO_LIST,
                    partCallback);
            RequestType request = builder.getRequest();
            request.addParam("cwID", cware.getCwID());
            builder.start();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_base_recycleview);
        EventBus.getDefault().register(this);
        // Arguments must be set, since getArguments() is read without a null check.
        isPaper = getArguments().getBoolean("isPaper", false);
        from = getArguments().getString("from");
        videoId = getArguments().getString("videoID");
        cware = (Cware) getArguments().getSerializable("cware");

        // cwareId and eduSubjectId stay unset when no Cware is passed.
        if (cware != null) {
            cwareId = cware.getCwareID();
            eduSubjectId = cware.getEduSubjectID();
        }
        initView();
        loadVideoParts();
    }

    /**
     * A null or empty cwID returns without a request, leaving courseParts unchanged.
     */
    public void loadFreeVideos(String cwID) {
        if (TextUtils.isEmpty(cwID)) {
            return;
        }
        RequestType request = CourseRequestType.FREE_VIDEO;
        request.addParam("cwID", cwID);
        RequestTask2<VideoPart> freeVideoPartsTask = new RequestTask2<>(request, new VideoPartListCallback(this));
        freeVideoPartsTask.start();
    }

    /**
     * Replaces freeVideos only when parts is non-empty; otherwise the previous list is kept.
     */
    public void collectVideos(List<VideoPart> parts) {
        if (parts != null && parts.size() > 0) {
            freeVideos = new ArrayList<>();
            for (int i = 0; i < parts.size(); i++) {
                List<Video> videoList = parts.get(i).getVideoList();
                if (videoList != null && videoList.size() > 0) {
                    for (Video video : videoList) {
                        freeVideos.add(video);
                    }
                }
            }
        }
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    /**
     * Writes each video's chapter id from its part, which the matching in attachDemotes depends
     * on.
     */
    public void linkVideoChapters() {
        if (courseParts != null && courseParts.size() > 0) {
            chapterVideos = new ArrayList<>();
            for (int i = 0; i < courseParts.size(); i++) {
                VideoPart part = courseParts.get(i);
                List<Video> videoList = part.getVideoList();
                if (videoList != null && videoList.size() > 0) {
                    for (int j = 0; j < videoList.size(); j++) {
                        Video video = videoList.get(j);
                        video.setChapterID(part.getPartID());
                        chapterVideos.add(video);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown so no event arrives during it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

}
