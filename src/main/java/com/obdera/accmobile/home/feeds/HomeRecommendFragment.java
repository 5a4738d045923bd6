/*
 * Shows the home recommendation feed as a list of sorted column beans and schedules a repeating ad
 * popup. initData sets the layout, registers with EventBus, reads displayId and the state view,
 * sets up the list and its listeners, then calls refreshData; the first-login ad request goes out
 * only when the ad is not already joined. refreshData sends the display request with a
 * FeedsDataCallback, and showColumns sorts incoming columns and copies them into the list shared
 * with the adapter. With no network or an empty result, loadColumns falls back to the cached list
 * for displayId. Ad timers are kept in adTimers and cancelled in onDestroy.
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.home.entity.AdPopBean;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.widget.LoadingStateView;
import com.obdera.accmobile.adapter3.ColumnAdapter;
import com.obdera.accmobile.homepage.cache.AdRecordDao;
import com.obdera.accmobile.homepage.data.RecommendDataSource;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeRecommendFragment<S> extends HomeBaseFragment {

    private ColumnAdapter columnAdapter = null;
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private LRecyclerView recyclerView;
    private ApiRequest<S> displayRequest;
    private ApiRequest<S> activityRequest;
    private LoadingStateView loadingView;
    private String displayId;
    private List<ColunmBean> columns = new ArrayList<>();
    /**
     * Set while a pull refresh is running so refreshData skips the loading view; both refreshData
     * and an empty showColumns clear it.
     */
    boolean refreshPending;
    private LRecyclerViewAdapter recyclerAdapter = null;
    /**
     * Holds every timer made by scheduleAdPopup, including ones whose setup failed, so onDestroy
     * can cancel them all.
     */
    private final List<Timer> adTimers = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.setContentLayout(R.layout.fragment_home_feeds);
        EventBus.getDefault().register(this);
        initArguments();
        initRecyclerView();
        setListeners();
        refreshData();
        boolean isFirstLogin = AppPreferences.getInstance().isAdFirstLogin();
        // The activity request is sent only when the user has not joined the ad and isAdFirstLogin
        // is true; the flag is then set true either way.
        if (!AppPreferences.getInstance().isJoinAd() && isFirstLogin) {
            requestActivityData();
        }
        AppPreferences.getInstance().setAdFirstLogin(true);
    }

    final void scheduleAdPopup(AdPopBean adPopBean) {
        // A daemon timer, so it does not keep the process alive; it is added to the list before
        // any step that can throw.
        Timer timer = new Timer(true);
        adTimers.add(timer);
        try {
            int curLimitTime = 0;
            // An empty popupLimit counts as 0, which cancels the timer; a non-numeric one throws
            // and is caught below.
            if (!TextUtils.isEmpty(adPopBean.getPopupLimit())) {
                curLimitTime = Integer.parseInt(adPopBean.getPopupLimit());
            }
            if (curLimitTime > 0) {
                // Each scheduling uses up one showing and saves the lowered limit under the org
                // name, so a limit of "3" is stored as "2".
                curLimitTime -= 1;
                adPopBean.setPopupLimit(curLimitTime + "");
                AdRecordDao.saveRecord(adPopBean, SessionFacade.getOrgName());

                AdPopTimerTask task = new AdPopTimerTask(this, adPopBean);

                // popupTime is a count of hours, 1 when empty; the period is hours times 3,600,000
                // ms, so 2 gives 7,200,000.
                int delayTime1 = StringUtils.isNotEmpty(adPopBean.getPopupTime()) ? Integer
                        .parseInt(adPopBean.getPopupTime()) : 1;
                if (delayTime1 == 0) {
                    timer.cancel();
                    return;
                }

                String currentTime = adPopBean.getCurrentTime();
                // The first ad ever starts at currentTime itself; later ones start popupTime hours
                // after it, so 22:00 plus 3 starts at 01:00 the next day.
                if (!AppPreferences.getInstance().isFirstAd()) {
                    timer.schedule(task, parseDate(currentTime), delayTime1 * 1000 * 60 * 60);
                    AppPreferences.getInstance().setFirstAd(true);
                } else {
                    timer.schedule(task, DateUtil.toDate(addHours(parseDate(currentTime), delayTime1)), delayTime1 * 1000 * 60 * 60);
                }
            } else {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadColumns(boolean result) {
        // Falls back to the columns cached under displayId's key; when that cache is empty, result
        // picks the message: true shows empty, false shows a network error.
        List cacheColumns = new CacheQuery<>().getCachedList(CacheKeys.getKey(displayId));
        if (cacheColumns == null || cacheColumns.size() == 0) {
            showLoadResult(result);
        } else {
            showColumns(cacheColumns);
        }
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        for (Timer adTimer : adTimers) {
            adTimer.cancel();
        }
        adTimers.clear();
    }

    @Subscriber(tag = "main_refresh")
    public void onEventMainThread(RefreshEvent event) {
        if (("tab_home").equals(event.getType())) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                recyclerView.b();
            }
        }
    }

    /**
     * 解析字符串时间
     */
    public static Date parseDate(String pDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The ParsePosition form returns null instead of throwing when the text does not match
        // yyyy-MM-dd HH:mm:ss.
        return simpleDateFormat.parse(pDate, new ParsePosition(0));
    }

    private void showLoadResult(boolean result) {
        hideLoading();
        if (result) {
            loadingView.showEmpty();
        } else {
            loadingView.showNetError();
        }
    }

    void showColumns(List<ColunmBean> columnsCopy) {
        loadingView.hideView();

        if (columnsCopy != null && columnsCopy.size() > 0) {
            // Sorts the caller's list in place by sort value, then copies it into columns; a null
            // or empty argument leaves the previous columns in place.
            Collections.sort(columnsCopy, new ColumnSortComparator(this));
            columns.clear();
            columns.addAll(columnsCopy);
        }

        if (columns.size() > 0) {
            // Stops if the fragment was detached before the data arrived.
            if (!isAdded()) {
                return;
            }
            if (columns.size() > 0) {
                // Only the first bean, in sorted order, whose columnType is "column" gets
                // firstColumnID "1".
                for (ColunmBean bean : columns) {
                    if ("column".equals(bean.getColumnType())) {
                        bean.setFirstColumnID("1");
                        break;
                    }
                }
            }


            // The adapter shares columns, so later loads need only a notify rather than a new
            // adapter.
            if (recyclerAdapter == null) {
                initAdapter();
            } else {
                recyclerAdapter.notifyDataSetChanged();
            }
            recyclerView.a(columns.size());
        } else {
            // An empty result ends any pull refresh before falling back to the cache.
            refreshPending = false;
            recyclerView.a(0);
            // loadColumns may call back into showColumns with the cached list; if that list is
            // empty too, the empty view shows.
            loadColumns(true);
        }
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        // ColumnAdapter is given the columns list itself, which is why showColumns clears and
        // refills it instead of assigning a new one.
        columnAdapter = new ColumnAdapter(new RecommendDataSource("day_recomment"),columns);
        recyclerAdapter = new LRecyclerViewAdapter(columnAdapter);

        // 添加底部view
        View bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recomment_bottom, recyclerView, false);

        recyclerAdapter.a(bottomView);
        recyclerView.setAdapter(recyclerAdapter);

    }

    /**
     * 将日期往后加指定的小时数
     */
    public String addHours(Date dateStart, int hours) {
        // Returns text in the same pattern parseDate reads, which scheduleAdPopup turns back into
        // a Date; Calendar carries over days, so 23:30 plus 2 hours is 01:30 the next day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateStart);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return simpleDateFormat.format(calendar.getTime());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initArguments() {
        displayId = getArguments().getString("jsonTag");
        // loadingView is the base class's stateView cast to LoadingStateView; it must be set
        // before setListeners uses it.
        loadingView = (LoadingStateView) stateView;
    }

    private void initRecyclerView() {
        recyclerView = (LRecyclerView) findView(R.id.feeds_recycler_view);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
    }

    private void setListeners() {
        recyclerView.setOnRefreshListener(new NewBookRefreshListener(this));
        loadingView.setRetryListener(new RefreshClickListener(this));
    }

    private void requestActivityData() {
        // The activity request is sent at most once per fragment: it is skipped when offline or
        // when one was already made.
        if (NetworkUtil.isNetworkAvailable(getActivity()) && activityRequest == null) {
            activityRequest = new ApiRequest<>(HomeRequestType.GET_HOME_ACTIVITY, new AdPopDataCallback(this));
            activityRequest.start();
        }
    }

    boolean firstLoad = true;

    /**
     * 从网络获取数据
     */
    final void refreshData() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // A pull refresh already shows its own indicator, so the loading view is shown only
            // when no refresh is pending.
            if (!refreshPending) {
                showLoading();
            } else {
                refreshPending = false;
            }
            firstLoad = false;

            // The request is built once and reused, and its params are added again on each
            // refresh.
            if (displayRequest == null) {
                displayRequest = new ApiRequest<>(HomeRequestType.GET_ESSEL_DISPLAY_ITEM, new FeedsDataCallback(this));
            }

            displayRequest.getRequest().addParam("disID", displayId);
            displayRequest.getRequest().addParam("type", getArguments().getString("type", "1"));
            displayRequest.start();
        } else {
            // When offline, posts a refresh_end event and falls back to the cached columns,
            // showing a network error if there are none.
            RefreshEvent event = new RefreshEvent();
            event.setType("refresh_end");
            EventBus.getDefault().post(event, "refresh_end");
            loadColumns(false);
        }
    }


}
