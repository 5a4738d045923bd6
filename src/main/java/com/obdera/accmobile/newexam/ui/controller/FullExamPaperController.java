/*
 * Drives the exam paper list screen for one paper center. The constructor reads the center,
 * subject and title from the launching intent, binds the views, decides how to load papers and
 * then configures the header. Request results come back through buildDataCallBack, which passes
 * GET_PAPERS responses to onPapersLoaded; that method re-reads papers from local storage and
 * renders them through showPapers. A receiver set up by registerDownloadReceiver updates a status
 * banner as the download service reports progress and reloads the stored list. The listener
 * classes in this package call back into its package-visible fields and methods.
 */
package com.obdera.accmobile.newexam.ui.controller;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.widget.ActionMenu;
import com.obdera.accmobile.app.ui.widget.TitleWithIconTextView;
import com.obdera.accmobile.newexam.entity.PeperCenterBean;
import com.obdera.accmobile.newexam.task.NewExamPaperCenterService;
import com.obdera.accmobile.newexam.ui.fullexam.FullExamPaperActivity;
import com.obdera.accmobile.exam.adapter3.PaperListAdapter;
import com.obdera.accmobile.exam.db.PaperListService;
import com.obdera.accmobile.exam.db.RecordHistoryStore;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import e.e.theme.ThemeColor;

import java.util.ArrayList;
import java.util.List;

/**
 * S is only the payload type of the request task; onPapersLoaded casts the response data to a list
 * of paper beans.
 */
public class FullExamPaperController<S> implements DataCallback<S> {
    public XListView listView;
    /**
     * Current paper list, shared with ConfirmDeleteClickListener and the download receiver. It is
     * replaced on every load, delete, and completed or failed download.
     */
    ArrayList<PeperCenterBean.ViewPapersNameBean> papers;
    private PaperListAdapter adapter;
    /**
     * Download status banner. It is hidden at startup and on delete, and shown when a download
     * starts.
     */
    View statusContainer;
    private TextView statusText;
    private IntentFilter filter;
    private DownloadReceiver downloadReceiver;
    private String courseId;
    FullExamPaperActivity activity;
    String centerId;
    private String eduSubjectId;
    /**
     * GET_PAPERS command whose parameters requestCenter fills in before the first load.
     */
    private RequestType requestParams;
    /**
     * One task is reused for every load; fetchPapers and refreshPapers differ only in the order
     * they pass before calling start.
     */
    private BaseBuilder<S> request;
    private String titleContent;

    /**
     * Order matters: views must exist before the request, because the load path calls
     * listView.showRefreshing and the callback touches listView.
     */
    public FullExamPaperController(FullExamPaperActivity activity) {
        this.activity = activity;
        Intent intent = activity.getIntent();
        courseId = intent.getStringExtra("courseID");
        centerId = intent.getStringExtra("centerID");
        eduSubjectId = intent.getStringExtra("eduSubjectID");
        titleContent = intent.getStringExtra("titleContent");

        requestParams = RequestCommand.GET_PAPERS;
        // The task reports back to this controller through buildDataCallBack.
        request = new RequestTask<>(requestParams, this);
        //初始化控件
        initViews();
        //请求试卷中心
        requestCenter(centerId);
        setupHeader(activity.getStatusView());
    }

    /**
     * Uses the activity's status view as the title bar. The right icon is a menu icon for teachers
     * and a cart with its small badge for everyone else; in both cases HeaderRightClickListener
     * handles taps.
     */
    private void setupHeader(TitleWithIconTextView titleBar) {

        titleBar.setTitle(titleContent);
        titleBar.getLeft_button().setOnClickListener(new BackClickListener(this));

        ImageView imageViewRight = (ImageView) titleBar.get_view().findViewById(
                R.id.iv_header_general_shopcart);
        TextView tvShopcartSmall =
                (TextView) titleBar.get_view().findViewById(R.id.tv_shopcart_small);
        if (SessionFacade.isTeacherUser()) {
            imageViewRight.setImageResource(R.drawable.top_icon_more);
        } else {
            imageViewRight.setImageResource(R.drawable.home_gouwuche_general);
            tvShopcartSmall.setVisibility(View.VISIBLE);
        }
        imageViewRight.setVisibility(View.VISIBLE);
        imageViewRight.setOnClickListener(new HeaderRightClickListener(this));
    }

    /**
     * A successful response with no papers shows the empty view with a retry button. With papers,
     * the list is re-read from local storage for this center and organization, so the network data
     * is used only to decide whether the list is empty.
     */
    private void onPapersLoaded(BuildResponse<S> response) {

        if (response.getSuccess()) {
            papers = (ArrayList<PeperCenterBean.ViewPapersNameBean>) response.getData();

            if (papers == null || papers.size() <= 0) {
                // 显示空View
                activity.getTitleBar().showView();
                activity.getTitleBar().setErrorText(
                        activity.getResources().getString(R.string.no_paper));
                activity.getTitleBar().setRetryListener(new EmptyViewRetryListener(this));

            } else {
                // From here on, papers refers to the stored list, not the response data.
                papers = PaperListService.queryPapers(centerId, SessionFacade.getOrgName());
                for (int i = 0; i < papers.size(); i++) {
                    String status =
                            PaperListService.getPaperStatus(SessionFacade.getOrgName(),
                                    papers.get(i).getPaperViewID());
                    // Papers whose stored status is the string 0 are written back with that same
                    // status; any other status, including a null lookup, is left alone.
                    if ("0".equals(status)) {
                        PaperListService.savePaperStatus(SessionFacade.getOrgName(), papers.get(i)
                                        .getPaperViewID(),
                                "0");
                    }

                }
                // Only a response code of 0 marks the center as cached. The key is the GET_PAPERS
                // config property followed by the center id, the same key loadCachedOrFetch
                // checks.
                if (response.getCode() == 0) {
                    NetworkCacheChecker.markCached(ConfigManager.getInstance().getConfig()
                            .getProperty("GET_PAPERS") + centerId);
                }
                setPapers(papers);
            }

            // On success, both the empty and the filled case stop the list's refresh and load-more
            // states and hide the loader.
            listView.stopRefresh();
            listView.stopLoadMore();
            activity.hideLoading();
        } else {
            activity.getTitleBar().showView();
            activity.getTitleBar().setErrorText(
                    activity.getResources().getString(R.string.no_paper));
            activity.getTitleBar().setRetryListener(new ErrorViewRetryListener(this));
        }
    }

    /**
     * 清除缓存标记
     * @param papers 试卷集合
     */
    void clearPaperCache(ArrayList<PeperCenterBean.ViewPapersNameBean> papers, String centerId) {
        Logger.debug(FullExamPaperController.class.getSimpleName(), "clear allPaper cacheFlag");
        for (PeperCenterBean.ViewPapersNameBean paper : papers) {
            // Each key joins the courseapi and GET_PAPERS properties, the paper view id and the
            // center id. For example, values A, B, P1 and center C9 give ABP1C9. An empty list
            // invalidates nothing.
            String cacheKey = buildCacheKey("courseapi", "GET_PAPERS")
                    + paper.getPaperViewID() + centerId;
            // 让请求的接口缓存失效
            NetworkCacheChecker.invalidate(cacheKey);
        }
    }

    /**
     * A null or empty list shows a toast and finishes the activity instead of showing an empty
     * adapter. Otherwise a new adapter is built for the subject and the list.
     */
    private void showPapers(ArrayList<PeperCenterBean.ViewPapersNameBean> papers) {
        this.papers = papers;
        if (papers == null || papers.isEmpty()) {
            ToastUtils.show(activity, "暂无试卷");
            activity.finish();
            return;
        }
        activity.hideLoading();
        adapter = new PaperListAdapter<>(activity, eduSubjectId, papers);
        listView.setAdapter(adapter);
    }

    /**
     * 判断service是否运行
     *
     * @param serviceName 服务名
     */
    final boolean isServiceRunning(String serviceName) {
        // Asks for at most 30 running services and matches their class names exactly against
        // serviceName. A matching service beyond those 30 counts as not running.
        ActivityManager activityManager =
                (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);

        for (int i = 0; i < serviceList.size(); i++) {
            // 判断service在不在

            if (serviceName.equals(serviceList.get(i).service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据缓存标记和网络状态加载试卷
     * @param centerID 试卷中心的ID
     */
    private void loadCachedOrFetch(final String centerID) {
        String key =
                ConfigManager.getInstance().getConfig().getProperty("GET_PAPERS")
                        + centerID;
        // If the cache flag for this center is not valid, fetchPapers runs. If it is valid and the
        // network is up, loadPapersForCenter refreshes. If it is valid but the device is offline,
        // fetchPapers runs and a network error toast follows.
        if (!NetworkCacheChecker.isCacheValid(1, key)) {
            fetchPapers();
        } else if (NetworkUtil.isNetworkAvailable(activity)) {
            loadPapersForCenter(centerID);
        } else {
            fetchPapers();
            ToastUtils.showMessage(activity, R.string.network_exception);
        }
    }

    /**
     * Sent when a broadcast arrives without cmd. It uses the action updatingPaper with cmd 0,
     * which differs from the updatePaper action the receiver listens for, so it does not come back
     * to this receiver.
     */
    private void sendUpdatingBroadcast() {
        Intent intent = new Intent();
        intent.putExtra("cmd", 0);
        intent.setAction("updatingPaper");
        activity.sendBroadcast(intent);
    }

    private void fetchPapers() {
        // Order 1 is used on the cached-miss and offline paths, while refreshPapers passes 0; both
        // restart the same task.
        request.addOrder(new int[]{1});
        request.start();
    }

    /**
     * retry事件
     */
    final void retry() {
        // Retry is a plain refresh; both the empty view and the error view route here.
        refreshPapers();
    }

    /**
     * 删除dialog
     */
    @SuppressLint("ShowToast")
    final void showDeleteDialog() {
        // The dialog is shown before its texts are filled in. The confirm listener gets the dialog
        // so it can cancel it.
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.show();
        ConfirmDialog.ConfirmDialogViews views = dialog.getViews();
        views.messageText.setText("确定要删除？");
        views.confirmButton.setText("确定");
        views.cancelButton.setText("取消");
        dialog.setOnConfirmListener(new ConfirmDeleteClickListener(this, dialog));
    }

    /**
     * MenuDialog
     */
    final void showMenuDialog() {
        // Item order matters: MenuItemClickListener treats position 0 as download-all and any
        // other position as delete.
        ArrayList<ActionMenu.MenuItem> items = new ArrayList<ActionMenu.MenuItem>();
        ActionMenu.MenuItem downAll = new ActionMenu.MenuItem("下载全部习题");
        ActionMenu.MenuItem deleteAll = new ActionMenu.MenuItem("删除已下载");
        items.add(downAll);
        items.add(deleteAll);
        ActionMenu menu = new ActionMenu(activity, items);

        menu.setOnItemClickListener(new MenuItemClickListener(this, menu));
        menu.showAt(activity.getStatusView().get_view());
    }

    /**
     * 开始下载
     */
    final void startDownload() {
        // Starts the download service for this center and subject, then switches the banner to its
        // downloading look right away, without waiting for a broadcast. The receiver's cmd 2 sets
        // the same look.
        Intent intent = new Intent(activity, NewExamPaperCenterService.class);
        intent.putExtra("updateExam", true);
        intent.putExtra("centerID", centerId);
        intent.putExtra("eduSubjectID", eduSubjectId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startService(intent);
        statusContainer.setVisibility(View.VISIBLE);
        statusText.setText("下载中");
        statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources()
                .getDrawable(R.drawable.paper_page_loading), null);
        statusText.setTextColor(ThemeColor.themeColor);
        statusContainer.setBackgroundColor(0xffdcfbff);

    }

    /**
     * Looks up each name in the app config and joins the two values in order.
     */
    public String buildCacheKey(String key, String key2) {
        return ConfigManager.getInstance().getConfig().getProperty(key)
                + ConfigManager.getInstance().getConfig().getProperty(key2);
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        // Pull-to-refresh is on and load-more is off. The refresh listener is registered with a
        // tag of 1109 plus the center id, or 1109 alone when there is no center id; centerId is
        // read from the intent before this runs.
        listView = (XListView) activity.findViewById(R.id.custom_list_view);
        statusContainer = activity.findViewById(R.id.ll_paper_page_status);
        statusContainer.setVisibility(View.GONE);
        statusText = (TextView) activity.findViewById(R.id.tv_paper_page_status);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setRefreshListener(new RefreshListener(this), new String[]{"1109" + (centerId == null ? ""
                : centerId)});
    }

    /**
     * 更新试卷
     */
    public void markPaperDownloaded(int paperPosition) {

        // Flags the adapter item at paperPosition as downloaded once a history record exists for
        // it and it is not already flagged, persisting the flag by course, center and paper view
        // id. The item then replaces the entry at that index in papers, or is appended when the
        // index equals the size. Exceptions are printed and swallowed, for example when the
        // adapter is still null before the first list is shown.
        try {
            PeperCenterBean.ViewPapersNameBean forTempPaper =
                    (PeperCenterBean.ViewPapersNameBean) adapter.getItem(paperPosition);

            String paperID = RecordHistoryStore.findRecord(SessionFacade.getOrgName(),
                    eduSubjectId, forTempPaper.getPaperViewID());
            if (!StringUtil.isEmpty(paperID) && !"1".equals(forTempPaper.getIsDownload())) {
                forTempPaper.setIsDownload("1");

                PaperListService.updateDownloadFlag("" + forTempPaper.getCourseID(), centerId,
                        forTempPaper.getPaperViewID());
            }
            adapter.notifyDataSetChanged();
            int size = papers.size();
            if (paperPosition < size) {
                papers.remove(paperPosition);
            }
            papers.add(paperPosition, forTempPaper);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求试卷中心
     *
     * @param centerID 试卷中心的ID
     */
    public void requestCenter(final String centerID) {

        // Parameters are added to the shared GET_PAPERS command before the load decision. isTry 1
        // is added only for non-teachers, and this method sets typeID to 2.
        requestParams.addParam("centerID", centerID);
        requestParams.addParam("eduSubjectID", eduSubjectId);
        if (!SessionFacade.isTeacherUser()) {
            requestParams.addParam("isTry", "1");
        }
        requestParams.addParam("typeID", "2");

        loadCachedOrFetch(centerID);
    }

    /**
     * 显示试卷列表
     *
     * @param papers 试卷集合
     */
    public void setPapers(ArrayList<PeperCenterBean.ViewPapersNameBean> papers) {
        showPapers(papers);
    }

    /**
     * 刷新
     */
    public void refreshPapers() {
        // Used by pull-to-refresh, by retry, and by the online path of loadPapersForCenter.
        request.addOrder(new int[]{0});
        request.start();
    }

    /**
     * 根据试卷中心ID加载试卷
     *
     * @param centerID 试卷中心的ID
     */
    public void loadPapersForCenter(String centerID) {
        // An empty center id only logs and returns, so no load starts.
        if (StringUtils.isEmpty(centerID)) {
            Log.d("PaperController", "centerID不能为空");
            return;
        }
        // The header only shows the load: startRefresh would also ask its listener, a second load.
        listView.showRefreshing();
        // When online, the call goes through retry, which is refreshPapers with order 0; when
        // offline, it uses fetchPapers with order 1.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            retry();
        } else {
            fetchPapers();
        }
    }

    /**
     * 网络请求完成后回掉的方法
     */
    @Override
    public void buildDataCallBack(BuildResponse<S> response) {
        // A null response is ignored, and commands other than GET_PAPERS are dropped.
        if (response == null) {
            return;
        }
        RequestCommand command = (RequestCommand) response.getRequest();
        switch (command) {

            case GET_PAPERS:
                onPapersLoaded(response);
                break;
            default:
                break;
        }
    }

    /**
     * The receiver listens only for the updatePaper action. An exception while registering is
     * printed rather than thrown.
     */
    public void registerDownloadReceiver() {
        downloadReceiver = new DownloadReceiver();
        filter = new IntentFilter();
        filter.addAction("updatePaper");
        try {
            activity.registerReceiver(downloadReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with registerDownloadReceiver, which creates the receiver this call removes.
     */
    public void unregisterDownloadReceiver() {
        activity.unregisterReceiver(downloadReceiver);
    }

    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // cmd 2 shows the downloading banner and stops there. cmd 1 shows completion and
            // records the first paper's course id for the center. cmd 4 shows failure. Both 1 and
            // 4 then reload and show the stored list, while other codes return with no change. A
            // broadcast without cmd sends updatingPaper and shows an updating toast instead.
            int paperCMD = intent.getIntExtra("cmd", -1);
            if (paperCMD != -1) {
                switch (paperCMD) {
                    case 2:
                        statusText.setText("下载中");
                        statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, context
                                .getResources()
                                .getDrawable(R.drawable.paper_page_loading), null);
                        statusText.setTextColor(ThemeColor.themeColor);
                        statusContainer.setBackgroundColor(0xffdcfbff);
                        return;
                    case 1:
                        statusText.setText("下载完成");
                        statusText.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                                .getDrawable(R.drawable.downloading), null, null, null);
                        statusText.setTextColor(ThemeColor.themeColor);
                        statusContainer.setBackgroundColor(0xffc7fdcf);
                        ToastUtils.show(context, R.string.paper_download_complete,
                                Toast.LENGTH_SHORT);
                        // With no papers there is no course id to save, and the list reload below
                        // is skipped as well.
                        if (papers == null || papers.size() <= 0) {
                            return;
                        }
                        courseId = papers.get(0).getCourseID();
                        PaperListService.saveCourseId("" + courseId, centerId);
                        break;
                    case 4:
                        statusText.setText("下载失败");
                        statusText.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                                .getDrawable(R.drawable.downloading), null, null, null);
                        statusText.setTextColor(0xff40960d);
                        statusContainer.setBackgroundColor(0xffc7fdcf);
                        ToastUtils.show(context, "下载失败", Toast.LENGTH_SHORT);

                        break;
                    default:
                        return;
                }
                //获取的是所有paper
                papers = PaperListService.queryPapers(centerId, SessionFacade.getOrgName());
                showPapers(papers);

            } else {
                sendUpdatingBroadcast();
                ToastUtils.show(context, R.string.paper_updating, Toast.LENGTH_SHORT);
            }
        }
    }

}
