/*
 * Abstract base for a course's cware list screen. It fills a list of Cware from the local store or
 * from a network request, and routes a tapped item to a player, reader, paper list or live-cast
 * screen. Subclasses use the abstract hooks to decide whether to try the cache first, which local
 * query applies, how long a refresh waits, and how the list is bound and drawn. initView must run
 * first, because it reads the subject that every loader and opener dereferences. The cwares field
 * is shared: loaders replace it, moveLastPlayedToTop reorders it, and showCwares receives it.
 */
package com.obdera.accmobile.coursecware;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.ui.LivingLoadActivity;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.coursenew.widget.PartErrorView;
import com.obdera.accmobile.coursenew.widget.PartLoadingView;
import com.obdera.accmobile.course.db.LastPositionDao;
import com.obdera.accmobile.course.ui.widget.CoursePopupDialog;
import com.obdera.accmobile.course.request4.CwareLoader;
import com.obdera.accmobile.course.api.ApiAction;
import com.obdera.accmobile.handout.CwareDataProvider;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.permission.PlayerLauncher;
import com.obdera.accmobile.study.launch.CourseWareLauncher;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.UiUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 课程详情-课件列表页面的父类
 */

public abstract class CwareListFragment<VH extends RecyclerView.ViewHolder> extends BaseFragment2 {

    /**
     * Created at field initialization, so it posts to the looper of the thread that constructed
     * the fragment; refreshCwareList uses it to delay reloads.
     */
    Handler handler = new Handler();
    /**
     * 刷新的布局
     */
    LRecyclerView recyclerView;
    protected PartLoadingView loadingView;
    protected PartErrorView errorView;
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * Raw subjectID argument, passed to the launchers alongside the subject's own IDs.
     */
    private String subjectId;
    /**
     * Set to null at the start of each network load.
     */
    List<Cware> cwares;
    CourseSubject subject;
    private RequestType requestParams;
    private CwareLoader cwareLoader;


    //筛选specialFlag为1的课件
    final List<Cware> getSpecialCwares() {
        List<Cware> specialCwares = null;
        if (cwares != null && cwares.size() > 0) {
            specialCwares = new ArrayList();
            for (Cware cware : cwares) {
                if (cware != null && cware.getSpecialFlag() == 1) {
                    specialCwares.add(cware);
                }
            }
        }
        return specialCwares;
    }

    //从网络加载
    final void loadFromNetwork() {
        cwares = null;
        if (NetworkUtil.isConnected(getContext())) {
            // On first launch the request is keyed by eduSubjectID; otherwise the free-cware
            // request is keyed by courseID. Either way subject must be non-null.
            if (SessionFacade.isFirstLaunch()) {
                requestParams = ApiAction.CWARE;
                requestParams.addParam("eduSubjectID", subject.getEduSubjectID());
            } else {
                requestParams = ApiAction.CWARE_FREE;
                requestParams.addParam("courseID", subject.getCourseID());
            }
            cwareLoader = new CwareLoader(requestParams, new CwareLoadCallback(this));
            cwareLoader.load();
        } else {
            recyclerView.a(0);
            String message = "请连接网络重试";
            // Offline, a local query is tried only on first launch; otherwise the connect-network
            // message is shown with retry enabled.
            if (SessionFacade.isFirstLaunch()) {
                // A new course in free mode uses the free query and a new course otherwise uses
                // the paid query, both with the extra argument "1". Any other course uses the
                // plain query. All are keyed by eduSubjectID and the session org name.
                cwares = isNewCourse()
                        ? isFreeMode() ? CwareDataProvider.queryFreeCwares(subject.getEduSubjectID(), SessionFacade
                        .getOrgName(), "1")
                        : CwareDataProvider.queryPaidCwares(subject.getEduSubjectID(), SessionFacade
                        .getOrgName(), "1") : CwareDataProvider.queryCwares(subject.getEduSubjectID(),
                        SessionFacade.getOrgName());
                if (cwares != null && cwares.size() > 0) {
                    hideLoading();
                    if (SessionFacade.isFirstLaunch()) {
                        moveLastPlayedToTop();
                    }
                    Log.e("cware", cwares.size() + "cware 1 >>");
                    showCwares(cwares);
                    return;
                }
                // Reached when the local query gave null or nothing, so the retry message replaces
                // the connect-network one.
                message = "获取课件数据失败，点击重试";
            }
            showError(message, true);
        }
    }

    //刷新
    @Subscriber(tag = "rest_cware")
    public void refreshCwareList(int eventType) {
        handler.postDelayed(new DelayedActionRunnable(this ),getRefreshDelay());
    }



    //从缓存加载
    private void loadCachedCwares() {
        // The store is read here only for a signed-in user on first launch. Any other case, or an
        // empty result, falls through to loadFromNetwork, which may query the same store again
        // when offline.
        if (SessionFacade.isFirstLaunch() && SessionFacade.isSignedIn()) {
            cwares = isNewCourse()
                    ? isFreeMode() ? CwareDataProvider.queryFreeCwares(subject.getEduSubjectID(), SessionFacade
                    .getOrgName(), "1")
                    : CwareDataProvider.queryPaidCwares(subject.getEduSubjectID(), SessionFacade
                    .getOrgName(), "1") : CwareDataProvider.queryCwares(subject.getEduSubjectID(),
                    SessionFacade.getOrgName());
            if (cwares != null && cwares.size() > 0) {
                hideLoading();
                if (SessionFacade.isFirstLaunch()) {
                    moveLastPlayedToTop();
                }
                showCwares(cwares);
                return;
            }
        }
        loadFromNetwork();
    }


    /**
     * 将最后播放移动到顶部
     */
    final void moveLastPlayedToTop() {
        // Moves the first entry whose cwareID matches the stored last position to index 0 and
        // keeps the others in order, so [A, B, C] with C last played becomes [C, A, B]. With no
        // stored position or no match, the order stays as it was.
        LastPosition lastPosition = LastPositionDao.queryLastPosition();
        if (lastPosition != null) {
            if (cwares != null && cwares.size() > 0) {
                for (int i = 0; i < cwares.size(); i++) {
                    Cware cware = cwares.get(i);
                    if (cware != null && cware.getCwareID().equals(lastPosition.getCwareID())) {
                        cwares.remove(i);
                        cwares.add(0, cware);
                        break;
                    }
                }
            }
            Logger.debug("cware", cwares.size() + " queryData >>");
        }
    }

    /**
     * Read in initView: true means try loadCachedCwares before the network.
     */
    protected abstract boolean isCacheAvailable();

    /**
     * Together with isFreeMode, selects which local query runs in the offline and cache paths.
     */
    protected abstract boolean isNewCourse();

    protected abstract boolean isFreeMode();

    protected abstract long getRefreshDelay();

    /**
     * Called after a local load; the loading view is already hidden and the last played entry is
     * first.
     */
    protected abstract void showCwares(List<Cware> cwares);

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentLayout(R.layout.choose_category_page_list);
        //注册EventBus
        EventBus.getDefault().register(this);
        loadingView = (PartLoadingView) findView(R.id.loading_view);
        errorView = (PartErrorView) findView(R.id.error_view);
        recyclerView = (LRecyclerView) findView(R.id.recycler_view);
        DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Must follow the findView calls, since setAdapter installs on recyclerView.
        initAdapter();
        Bundle arguments = getArguments();
        // Without arguments subject stays null, so no load starts and the error is shown without
        // retry.
        if (arguments != null) {
            subject = (CourseSubject) arguments.getSerializable("subject");
            subjectId = arguments.getString("subjectID");
            showLoading();
            if (isCacheAvailable()) {
                loadCachedCwares();
            } else {
                loadFromNetwork();
            }
        } else {
            showError("获取科目信息失败，请退出重试", false);
        }
        //错误布局重新加载
        errorView.setTvRetryClick(new CwareRetryListener(this));
        //下拉刷新
        recyclerView.setOnRefreshListener(new CwareRefreshListener(this));
    }

    protected abstract void initAdapter();

    /**
     * Wraps the subclass adapter in LRecyclerViewAdapter, installs the wrapper and makes the list
     * visible again after showError hid it.
     */
    protected void setAdapter(RecyclerView.Adapter<VH> adapter) {
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }



    /**
     * 播放视频
     *
     * @param cware
     */
    public void openCwarePlayer(Cware cware) {
        // A null cware does nothing. Only mobileOpen equal to "1" opens the player; any other
        // value shows the cware's open explanation in a tip dialog.
        if (cware != null) {
            if ("1".equals(cware.getMobileOpen())) {
                PlayerLauncher.startPlayer(getContext(), cware.getCwID(), cware
                        .getCwareID(), cware.getCwareName(), cware.getBoardid(), cware
                        .getCwareUrl(), cware.getMobileTitle(), cware.getCwareImg(), subject
                        .getEduSubjectID(), subject.getEduSubjectName(), subject.getCourseID(),
                        subjectId, "", cware.getTeacherName(), SessionFacade.isFirstLaunch());
            } else {
                showTipDialog(cware.getCourseOpenExplain());
            }
        }
    }




    /**
     * The retry flag controls whether the retry action is visible; loading and the list are
     * hidden.
     */
    public void showError(String text, boolean retry) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setRetryVisible(retry);
        loadingView.setVisibility(View.GONE);
        errorView.showMessage(text, true);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 阅读课件
     *
     * @param cware
     */
    public void openCwareDetail(Cware cware) {
        if (cware != null) {
            if ("1".equals(cware.getMobileOpen())) {
                cware.setEduSubjectName(subject.getEduSubjectName());
                CourseWareLauncher.openCourseWareResume(getContext(), cware.getCwID(), cware
                        .getCwareID(), cware.getCwareName(), cware.getBoardid(), cware
                        .getCwareUrl(), cware.getMobileTitle(), cware.getCwareImg(), subject
                        .getEduSubjectID(), subject.getEduSubjectName(), subject.getCourseID(),
                        subjectId, "", SessionFacade.isFirstLaunch());
            } else {
                showTipDialog(cware.getCourseOpenExplain());
            }
        }
    }


    /**
     * 显示课件未开放的提示
     *
     * @param text
     */
    public void showTipDialog(String text) {
        // The views are set up after show(). Padding is 15, 20, 15 and 40 dp for left, top, right
        // and bottom, converted to pixels. Title and confirm are hidden, leaving the message and a
        // cancel button whose listener gets the fragment and dialog.
        CoursePopupDialog dialog = new CoursePopupDialog(getActivity());
        dialog.show();
        dialog.getConfirmView().setVisibility(View.GONE);
        dialog.getMessageView().setText(text);
        dialog.getMessageView().setGravity(Gravity.LEFT);
        dialog.getMessageView().setPadding(UiUtil.dpToPx(15), UiUtil.dpToPx(20), UiUtil.dpToPx
                (15), UiUtil.dpToPx(40));
        dialog.getTitleView().setVisibility(View.GONE);
        dialog.getCancelView().setOnClickListener(new DialogDismissListener(this,dialog));
        dialog.getConfirmView().setVisibility(View.GONE);
    }

    /**
     * 练习课件
     *
     * @param cware
     */
    public void openCwareVideo(Cware cware) {
        if (cware != null) {
            if ("1".equals(cware.getMobileOpen())) {
                // Opens the paper list; here cwareID comes before cwID, unlike the other
                // launchers.
                CourseWareLauncher.openCoursePaperList(getContext(), cware.getCwareID(), cware.getCwID
                        (), cware.getCwareUrl(), subjectId, subject.getEduSubjectID(), subject
                        .getEduSubjectName(), subject.getCourseID(), cware.getMobileTitle(), cware
                        .getCwareName(), cware.getYearName(), SessionFacade.isFirstLaunch());
            } else {
                showTipDialog(cware.getCourseOpenExplain());
            }
        }
    }

    /**
     * 点击打开直播
     *
     * @param cware
     */
    public void openLiveCast(Cware cware) {
        // cware must be non-null; Integer.parseInt throws NumberFormatException when zbFlag is
        // null or not a whole number.
        WebCastBean webCastBean = new WebCastBean();
        webCastBean.setZbCode(cware.getZbCode());
        // The id, open flag and free flag are fixed; only code, name, play flag and start time
        // come from the cware.
        webCastBean.setId(0);
        webCastBean.setCourseName(cware.getCwareName());
        webCastBean.setIsOpen(1);
        webCastBean.setIsFree(1);
        webCastBean.setPlayFlag(Integer.parseInt(cware.getZbFlag()));
        webCastBean.setStarttime(cware.getZbStartTime());
        Intent webCastBeanIntent = new Intent(getContext(), LivingLoadActivity.class);
        webCastBeanIntent.putExtra("webCastBean", webCastBean);
        startActivity(webCastBeanIntent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Leaves the list's visibility as it is; setAdapter is what makes it visible.
     */
    public void hideLoading() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }
}
