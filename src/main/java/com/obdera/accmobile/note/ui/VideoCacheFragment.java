/*
 * Lists a course's videos by part so the user can check the ones to download, queue them and
 * follow their progress. initData builds the views and listeners, reads the cached download flag,
 * may request that flag from the server, and posts message 102 so that MessageHandlerCallback
 * loads the parts from VideoDao. The selection lives in the checked flags of each Video and
 * VideoPart, and checkedCount and allSelected summarise it, with refreshCounts keeping allSelected
 * in line. Download events arrive over EventBus with tag "1" and update each Video's status before
 * the list is redrawn. startDownloadWithPermission puts the expiry dialog and a network check
 * ahead of the request for storage permissions.
 */
package com.obdera.accmobile.note.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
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
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.ui.widget.TwoButtonTitleView;
import com.obdera.accmobile.adapter.DownloadVideoListAdapter;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.course.request3.RequestTask2;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.paper.CourseDownloadRequest;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.course.util.CourseDialog;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.accmobile.course.db.VideoDao;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.recommend.placeholder.Placeholder;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.ToastUtils;

import app.core.AppGlobals;
import com.obdera.framework.util.MessageHandler;
import app.download.model.DownloadSettings;
import app.media.DownloadPathResolver;
import app.download.DownloadFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The package-level fields below are read and written by the listener classes in this package,
 * each of which holds a reference to the fragment.
 */
public class VideoCacheFragment<S> extends BaseFragment2 {

    private ExpandableListView expandableList;
    private DownloadVideoListAdapter adapter;
    /**
     * Taken from CoursePlayerController in onAttach and replaced from VideoDao by loadVideos; it
     * may be null.
     */
    ArrayList<VideoPart> videoParts;
    private RelativeLayout downloadingLayout;
    private RelativeLayout loadingLayout;
    TextView qualityView;
    private TextView clearView;
    private ImageView backButton;
    ImageView selectAllIcon;
    private TextView countView;
    /**
     * Number of status-0 videos, recomputed from scratch by both refreshList and refreshCounts.
     */
    private int notDownloadedCount;
    boolean allSelected;
    /**
     * Read from the "mediaType" argument in onCreate. A value of 1 hides the quality toggle, and
     * the value is passed to the DAO and download calls.
     */
    public int mediaType = 0;
    /**
     * SelectAllClickListener counts checked status-0 videos into this field and resetSelection
     * zeroes it; startDownloadWithPermission does nothing while it is 0.
     */
    int checkedCount;
    private Cware cware;
    /**
     * Set from CacheDao and by DownloadFlagResponseListener. Any value other than 1, together with
     * a positive distanceDay, shows the expiry dialog before downloading.
     */
    int downloadFlag;
    int distanceDay = 0;
    /**
     * Cleared while the list is being dragged; progress events with index 5 are dropped while it
     * is false.
     */
    boolean idle = true;
    private boolean loading = false;
    /**
     * startDownloadWithPermission does nothing while this is true.
     */
    boolean dialogShown = false;
    /**
     * Set just before storage permissions are requested. A Placeholder event re-runs
     * startDownloadWithPermission while it is set, and resetPending clears it.
     */
    boolean pendingDownload = false;
    /** Tag of this screen's Volley requests. */
    private final String requestTag = "VideoCacheFragment";
    /**
     * These listeners are created by the field initialisers, before any view exists; they only
     * hold the fragment reference.
     */
    private AbsListView.OnScrollListener scrollListener = new ScrollStateListener(this);

    private DataCallback<S> dataCallback = new DataCallbackImpl(this);

    /**
     * Its messages 100, 101 and 102 are run by MessageHandlerCallback; DataCallbackImpl reaches it
     * through this package-level field.
     */
    MessageHandler messageHandler = new MessageHandler(new MessageHandlerCallback(this));

    /**
     * Needs bindViews to have run, because loadingLayout is assigned there.
     */
    public void showLoading() {
        this.loading = true;
        this.loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Queues every checked video through VideoDownloadUtils under the resolved download path, then
     * posts 100 so the selection is cleared. An empty path queues nothing and leaves the selection
     * intact.
     */
    final void startDownload() {
        String downloadPath = DownloadPathResolver.getDownloadPath();
        if(!EmptyChecker.isEmpty(downloadPath)) {
            VideoDownloadUtils.enqueueCheckedVideos(this.videoParts, this.cware, downloadPath, this.mediaType);
            this.messageHandler.sendEmptyMessage(100);
        }

    }

    /**
     * Falls back to the controller's Cware if onAttach did not get one, then reads the cached
     * download flag for the subject and organisation. Any value other than 1 sends a
     * CourseDownloadRequest under requestTag, and DownloadFlagResponseListener applies its reply
     * later.
     */
    private void loadCware() {
        if(this.cware == null) {
            this.cware = CoursePlayerController.getInstance().getCware();
        }

        if(this.cware != null) {
            this.downloadFlag = CacheDao.getDownloadFlag(this.cware.getEduSubjectID(), SessionFacade.getOrgName());
            if(this.downloadFlag != 1) {
                String versionName = AppInfoUtils.getVersionName(this.getActivity());
                // The error listener is null, so a failed request leaves downloadFlag and
                // distanceDay unchanged.
                CourseDownloadRequest request = new CourseDownloadRequest(versionName, this.cware.getCwID(), new DownloadFlagResponseListener(this), null);
                BaseVolleyApplication.getInstance().addToRequestQueue(request, requestTag);
            }
        }
    }

    /**
     * Recounts status-0 videos, shows the in-progress count from CacheDao, then either rebinds the
     * existing adapter or builds a new one with every group expanded. Nothing happens unless both
     * the parts and a Cware are present.
     */
    final void refreshList() {
        if(this.videoParts != null && this.cware != null) {
            this.notDownloadedCount = 0;
            Iterator partIterator = this.videoParts.iterator();

            partLoop:
            while(true) {
                VideoPart part;
                List videoList;
                // The inner do-while skips parts whose video list is null; the labelled break
                // leaves both loops once the parts run out.
                do {
                    if(!partIterator.hasNext()) {
                        break partLoop;
                    }

                    part = (VideoPart)partIterator.next();
                    videoList = part.getVideoList();
                } while(videoList == null);

                Iterator videoIterator = videoList.iterator();

                while(videoIterator.hasNext()) {
                    Video video = (Video)videoIterator.next();
                    if(video.getDownloadStatus() == 0) {
                        ++this.notDownloadedCount;
                    }
                }
            }

            int downloadingCount = CacheDao.getDownloadingCount(SessionFacade.getOrgName(), this.mediaType);
            if(downloadingCount > 0) {
                this.countView.setVisibility(View.VISIBLE);
                // Appending "" turns the int into text; a bare int passed to setText would be
                // taken as a string resource ID.
                this.countView.setText(downloadingCount + "");
            } else {
                this.countView.setVisibility(View.GONE);
            }

            // Without an activity there is no context for building a new adapter, so the list is
            // left as it is.
            if(this.getActivity() == null) {
                return;
            }

            // An existing adapter only receives the new parts. Groups are expanded only when an
            // adapter is first set, which is why loadVideos nulls the adapter to get a freshly
            // expanded list.
            if(this.adapter != null) {
                this.adapter.setParts(this.videoParts);
            } else {
                this.adapter = new DownloadVideoListAdapter(this.getActivity(), this.videoParts, this.cware.getCwID(), this.mediaType);
                this.expandableList.setAdapter(this.adapter);
                this.adapter.setOnPartClickListener(new PartCheckListener(this));

                // With 3 parts, groups 0, 1 and 2 are expanded.
                for(int group = 0; group < this.videoParts.size(); ++group) {
                    this.expandableList.expandGroup(group);
                }
            }
        }

    }

    private void initPlaceholder() {
    }

    /**
     * Sets the initial unchecked icon and hides the quality toggle for mediaType 1; INVISIBLE
     * keeps the toggle's space in the layout. It ends with refreshList so that parts supplied in
     * onAttach are drawn before message 102 loads them from the database.
     */
    private void initDownloadViews() {
        this.selectAllIcon.setImageResource(R.drawable.ic_download_unchecked);
        if(this.mediaType == 1) {
            this.qualityView.setVisibility(View.INVISIBLE);
        }

        String videoType = DownloadSettings.getInstance().getDownloadVideoType();
        if("1".equals(videoType)) {
            this.qualityView.setText("");
        } else {
            this.qualityView.setText("");
        }
        this.refreshList();
    }

    /**
     * Must run after setContentView in initData and before bindListeners, which attaches handlers
     * to these views.
     */
    private void bindViews() {
        this.loadingLayout = (RelativeLayout)this.findView(R.id.video_cache_loading_layout);
        this.downloadingLayout = (RelativeLayout)this.findView(R.id.downloading_layout);
        this.countView = (TextView)this.findView(R.id.count_view);
        this.qualityView = (TextView)this.findView(R.id.quality_view);
        this.backButton = (ImageView)this.findView(R.id.video_cache_back_button);
        this.selectAllIcon = (ImageView)this.findView(R.id.select_all_icon);
        this.clearView = (TextView)this.findView(R.id.clear_view);
        this.expandableList = (ExpandableListView)this.findView(R.id.expandable_list);
    }

    /**
     * Each listener holds this fragment and works on its package-level fields; the left and right
     * buttons come from the base class's titleBar.
     */
    private void bindListeners() {
        this.expandableList.setOnScrollListener(scrollListener);
        this.downloadingLayout.setOnClickListener(new DownloadingClickListener(this));
        this.qualityView.setOnClickListener(new QualityToggleClickListener(this));
        this.backButton.setOnClickListener(new FinishClickListener(this));
        this.selectAllIcon.setOnClickListener(new SelectAllClickListener(this));
        this.clearView.setOnClickListener(new ClearClickListener(this));
        this.expandableList.setOnGroupClickListener(new GroupClickListener(this));
        this.expandableList.setOnChildClickListener(new VideoChildClickListener(this));
        this.titleBar.getLeft_button().setOnClickListener(new CloseClickListener(this));
        this.titleBar.getRight_button().setOnClickListener(new DownloadListClickListener(this));
    }

    /**
     * Called from MessageHandlerCallback when no network is available for fetching the list.
     */
    public void hideLoading() {
        this.loading = false;
        this.loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces the parts with those stored in VideoDao for this courseware and media type. It
     * drops the adapter so that refreshList builds and expands a new one, and it updates each
     * video's download status through VideoDownloadUtils before drawing.
     */
    final void loadVideos() {
        if(this.cware != null) {
            this.videoParts = VideoDao.listParts(this.cware.getCwID(), this.cware.getCwareID(), false, this.mediaType);
            this.adapter = null;
            VideoDownloadUtils.updateStatusForParts(this.videoParts, this.mediaType);
            this.refreshList();
        }
    }

    /**
     * Shows the loading view and starts a VIDEO_LIST request for this courseware; the reply goes
     * to dataCallback, which posts 101 for a non-empty list. Requires a non-null cware, since it
     * is read without a check.
     */
    final void requestVideoList() {
        this.showLoading();
        BaseBuilder builder = new RequestTask2<>(CourseRequestType.VIDEO_LIST, this.dataCallback);
        builder.getRequest().addParam("cwID", this.cware.getCwID());
        builder.start();
    }

    /**
     * Clears the checked flag on every video whatever its status, unlike SelectAllClickListener,
     * then zeroes checkedCount and lets refreshCounts redraw the icon and the list. It runs
     * through message 100 after startDownload queues videos.
     */
    final void resetSelection() {
        if(this.videoParts != null) {
            Iterator partIterator = this.videoParts.iterator();

            while(partIterator.hasNext()) {
                VideoPart part = (VideoPart)partIterator.next();
                part.setChecked(false);
                Iterator videoIterator = part.getVideoList().iterator();

                while(videoIterator.hasNext()) {
                    Video video = (Video)videoIterator.next();
                    video.setChecked(false);
                }
            }
        }

        this.checkedCount = 0;
        this.refreshCounts();
    }

    /**
     * Package-level so that the click listeners can cancel a pending download.
     */
    final void resetPending() {
        this.pendingDownload = false;
    }

    /**
     * For an index-0 event, sets status 4 on every video whose status is above 1, then redraws
     * once after the last part. With no parts, nothing is redrawn.
     */
    private void markDownloadsPaused() {
        if(this.videoParts != null) {
            Iterator partIterator = this.videoParts.iterator();

            while(true) {
                if(!partIterator.hasNext()) {
                    this.refreshList();
                    return;
                }

                VideoPart part = (VideoPart)partIterator.next();
                Iterator videoIterator = part.getVideoList().iterator();

                while(videoIterator.hasNext()) {
                    // Assigning a Video to DownloadFile compiles only because Video is a
                    // DownloadFile subtype, and that type supplies the status getter and setter.
                    DownloadFile video = (Video)videoIterator.next();
                    if(video.getDownloadStatus() > 1) {
                        video.setDownloadStatus(4);
                    }
                }
            }
        }

    }

    /**
     * Shows a CourseDialog whose message has distanceDay formatted into the expiry string. Cancel
     * closes the dialog, and confirm closes it and opens OpenDownloadActivity. If show throws, the
     * error is printed and the views are still filled in.
     */
    @SuppressLint("ShowToast")
    private void showConfirmDialog() {
        CourseDialog dialog = new CourseDialog(this.getActivity());
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        CourseDialog.CourseView courseView = dialog.getCourseView();
        String title = this.getString(R.string.video_cache_expire_title);
        // distanceDay is passed as the only format argument, so with distanceDay 3 the string's
        // format specifier receives 3.
        String message = String.format(this.getString(R.string.video_cache_expire_message), new Object[]{Integer.valueOf(this.distanceDay)});
        courseView.titleView.setText(title);
        courseView.messageView.setText(message);
        courseView.confirmButton.setText(R.string.video_cache_confirm);
        courseView.cancelButton.setText(R.string.video_cache_cancel);
        courseView.cancelButton.setOnClickListener(new CancelDialogClickListener(this, dialog));
        courseView.confirmButton.setOnClickListener(new GoDownloadDialogClickListener(this, dialog));
    }


    /**
     * Package-level bridge so that the click listeners can call the private reportEvent.
     */
    static void reportEventStatic(VideoCacheFragment fragment, String event) {
        fragment.reportEvent(event);
    }

    /**
     * Builds tracking parameters that include the current tutorship ID and name from
     * TutorshipInstanceBean, adds the given event, and sends them under a fixed event name.
     */
    private void reportEvent(String event) {
        Map<String,String> params = EventTracker.buildEventParams("", "", "", "", TutorshipInstanceBean.getInstance().getTutorshipId(), TutorshipInstanceBean.getInstance().getTutorshipName());
        params.put("", event);
        EventTracker.trackEvent("APP-点击-功能导航按钮", params);
    }

    /**
     * mediaType is stored in the arguments, where onCreate reads it back, so the value survives
     * the system recreating the fragment.
     */
    public static VideoCacheFragment newInstance(int mediaType) {
        VideoCacheFragment fragment = new VideoCacheFragment<>();
        Bundle bundle = new Bundle();
        bundle.putInt("mediaType", mediaType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The order matters: views must exist before listeners are bound and before initDownloadViews
     * draws. loadCware may start the flag request, and the database load behind message 102 runs
     * only once the handler processes the message.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        this.setContentView(R.layout.fragment_video_cache);
        this.initPlaceholder();
        this.bindViews();
        this.bindListeners();
        this.initDownloadViews();
        this.loadCware();
        this.messageHandler.sendEmptyMessage(102);
    }

    @Override
    public TitleBar createTitleBar() {
        return new TwoButtonTitleView(this.getContext());
    }

    /**
     * Recounts status-0 videos. Then, only when an adapter exists, it sets allSelected when
     * checkedCount is non-zero and at least that total, updates the downloading badge and notifies
     * the adapter. For example, 4 checked out of 4 eligible shows the checked icon, while 3 of 4
     * or 0 of 0 shows it unchecked.
     */
    public void refreshCounts() {
        if(this.videoParts != null) {
            this.notDownloadedCount = 0;
            Iterator partIterator = this.videoParts.iterator();

            while(partIterator.hasNext()) {
                VideoPart part = (VideoPart)partIterator.next();
                List videoList = part.getVideoList();
                if(videoList != null) {
                    Iterator videoIterator = videoList.iterator();

                    while(videoIterator.hasNext()) {
                        Video video = (Video)videoIterator.next();
                        if(video.getDownloadStatus() == 0) {
                            ++this.notDownloadedCount;
                        }
                    }
                }
            }

            if(this.adapter != null) {
                if(this.checkedCount != 0 && this.checkedCount >= this.notDownloadedCount) {
                    this.allSelected = true;
                    this.selectAllIcon.setImageResource(R.drawable.ic_download_checked);
                } else {
                    this.allSelected = false;
                    this.selectAllIcon.setImageResource(R.drawable.ic_download_unchecked);
                }

                int downloadingCount = CacheDao.getDownloadingCount(SessionFacade.getOrgName(), this.mediaType);
                if(downloadingCount > 0) {
                    this.countView.setVisibility(View.VISIBLE);
                    this.countView.setText(downloadingCount + "");
                } else {
                    this.countView.setVisibility(View.GONE);
                }

                this.adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.cware = CoursePlayerController.getInstance().getCware();
        this.videoParts = (ArrayList)CoursePlayerController.getInstance().getVideoParts();
        if(this.cware == null) {
            ToastUtils.showLongToast(AppGlobals.getApplicationContext(), R.string.video_cache_no_cware);
            activity.finish();
        }

    }

    /**
     * Registers with EventBus before reading the arguments; onDestroy unregisters, so the two
     * calls must stay paired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            this.mediaType = arguments.getInt("mediaType", 0);
        }

    }

    @Override
    public void onDestroy() {
        this.adapter = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives download events with tag "1". For any index other than 0, the matching Video is
     * found in the current parts by download index, and the event is dropped if it cannot be
     * found. Each handled case updates that video and ends with refreshList, while unlisted
     * indexes are ignored.
     */
    @Subscriber(tag = "1")
    public void onEventMainThread(DownloadRequest event) {
        if(event == null) {
            return ;
        } else {
            Video video = null;
            // Index 0 carries no single video, so the lookup is skipped and video stays null; case
            // 0 returns before video is used.
            if(event.index != 0) {
                DownloadFile download = event.download;
                if(download == null || download.getDownloadIndex() == null || ListUtil.isEmpty(this.videoParts)) {
                    return ;
                }

                video = VideoDownloadUtils.findVideoInParts(this.videoParts, event.download.getDownloadIndex());
                if(video == null) {
                    return ;
                }
            }

            // Cases match by value, so the default placed in the middle still only catches indexes
            // that are not listed.
            switch(event.index) {
                case -1:
                    video.setDownloadStatus(4);
                    break;
                case 0:
                    this.markDownloadsPaused();
                    return ;
                default:
                    return ;
                case 4:
                    video.setDownloadStatus(4);
                    break;
                case 5:
                    // Progress updates are dropped while the list is being dragged, so rows are
                    // not redrawn mid-scroll.
                    if(!this.idle) {
                        return ;
                    }

                    video.setDownloadStatus(2);
                    video.setDownloadSize(event.download.getDownloadSize());
                    video.setFileSize(event.download.getFileSize());
                    video.setPercent(event.download.getPercent());
                    break;
                case 6:
                    video.setPercent(event.download.getPercent());
                    // The download size is set from the file size, not from the reported download
                    // size.
                    video.setDownloadSize(event.download.getFileSize());
                    video.setFileSize(event.download.getFileSize());
                    video.setDownloadStatus(6);
                    break;
                case 8:
                    video.setPercent(event.download.getPercent());
                    video.setDownloadSize(event.download.getFileSize());
                    video.setFileSize(event.download.getFileSize());
                    video.setDownloadStatus(1);
                    // Sets status 1 and the path stored in CacheDao for this courseware, video and
                    // media type; mediaType is turned into a string for the lookup.
                    video.setDownloadPath(CacheDao.getDownloadPath(this.cware.getCwID(), video.getVideoID(), this.mediaType + ""));
            }

            this.refreshList();
            return ;
        }
    }

    @Subscriber
    public void onEventMainThread(Placeholder event) {
        if(!DownloadSettings.getInstance().isDownloadCheck()) {
            if(this.pendingDownload) {
                this.startDownloadWithPermission();
            }

            this.resetPending();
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

    /**
     * Does nothing while a dialog is flagged as shown, without a Cware or parts, or with no
     * checked videos. It rereads the cached flag, and if that flag is not 1 and distanceDay is
     * positive it shows the expiry dialog instead. Otherwise it marks the download pending, stops
     * if DownloadManager's network check fails, and requests the storage permissions with
     * CachePermissionCallback.
     */
    public void startDownloadWithPermission() {
        if(!this.dialogShown && this.cware != null && this.videoParts != null && this.checkedCount != 0) {
            // The field is overwritten from CacheDao on every attempt.
            this.downloadFlag = CacheDao.getDownloadFlag(this.cware.getEduSubjectID(), SessionFacade.getOrgName());
            if(this.downloadFlag != 1 && this.distanceDay > 0) {
                this.showConfirmDialog();
            } else {
                // Pending stays set when the network check fails, so a later Placeholder event can
                // retry.
                this.pendingDownload = true;
                if(!DownloadManager.sharedInstance.checkNetwork(this.getActivity())) {
                    return;
                }

                PermissionRequester.requestPermissions(this.getActivity(), new CachePermissionCallback(this), this.getString(R.string.storage_permission_reason), DownloadConstants.PERMISSIONS);
            }
        }
    }
}
