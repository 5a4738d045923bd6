package com.obdera.baseui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header and a pull-up (or tap) load-more footer. The listener
 * gets onRefresh and onLoadMore; the caller ends them with stopRefresh and stopLoadMore. With a
 * cache key the time of the last refresh is kept and shown in the header.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** Refresh and load-more callbacks; every listener type of this list is one of these. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface XListViewListener extends IXListViewListener {
    }

    public interface OnRefreshListener extends IXListViewListener {
    }

    public interface ListViewListener extends IXListViewListener {
    }

    public interface OnLoadMoreListener extends IXListViewListener {
    }

    public interface RefreshListener extends IXListViewListener {
    }

    public interface LoadListener extends IXListViewListener {
    }

    public interface PullListener extends IXListViewListener {
    }

    public interface ListRefreshListener extends IXListViewListener {
    }

    public interface OnRefreshLoadListener extends IXListViewListener {
    }

    private static final int SCROLL_BACK_DURATION = 400;
    private static final int PULL_LOAD_MORE_DELTA = 50;
    private static final float OFFSET_RADIO = 1.8f;
    private static final String PREFS = "xlistview";

    private float lastY = -1;
    private Scroller scroller;
    /** 0: scrolling the header back, 1: the footer. */
    private int scrollTarget;
    private OnScrollListener scrollListener;
    private IXListViewListener listener;

    private LinearLayout headerView;
    private TextView headerHintView;
    private TextView headerTimeView;
    private int headerContentHeight;
    private XListViewFooter footerView;
    private boolean footerAdded;

    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    private int totalItemCount;
    private String cacheKey = "-1";

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        super.setOnScrollListener(this);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        headerContentHeight = padding * 6;
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setGravity(Gravity.CENTER);
        headerHintView = new TextView(context);
        headerHintView.setText("下拉刷新");
        headerTimeView = new TextView(context);
        headerView.addView(headerHintView);
        headerView.addView(headerTimeView);
        // The list measures a header of height 0 as high as its content; in a frame it is as high as its height.
        LinearLayout headerFrame = new LinearLayout(context);
        headerFrame.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerFrame, null, false);
        footerView = new XListViewFooter(context);
        footerView.hide();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (!enable) {
            footerView.hide();
            footerView.setOnClickListener(null);
        } else {
            loadingMore = false;
            footerView.show();
            footerView.setState(XListViewFooter.STATE_NORMAL);
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    /** Sets the listener; the keys name where the last refresh time is kept. */
    public void setXListViewListener(IXListViewListener l, String... cacheKeys) {
        listener = l;
        StringBuilder key = new StringBuilder("-1");
        if (cacheKeys != null) {
            for (String k : cacheKeys) {
                key.append(k);
            }
        }
        cacheKey = key.toString();
        updateHeaderTime();
    }

    public void setXListViewListener(IXListViewListener l, int cacheId) {
        listener = l;
        cacheKey = String.valueOf(cacheId);
        updateHeaderTime();
    }

    public void setRefreshListener(IXListViewListener l) {
        setXListViewListener(l);
    }

    public void setRefreshListener(IXListViewListener l, String... cacheKeys) {
        setXListViewListener(l, cacheKeys);
    }

    public void setRefreshListener(IXListViewListener l, int cacheId) {
        setXListViewListener(l, cacheId);
    }

    public void setListViewListener(IXListViewListener l) {
        setXListViewListener(l);
    }

    public void setPullListener(IXListViewListener l) {
        setXListViewListener(l);
    }

    public void setKeyedRefreshListener(IXListViewListener l, String... cacheKeys) {
        setXListViewListener(l, cacheKeys);
    }

    /** Shows the header in its refreshing state; the caller loads (a pull calls onRefresh). */
    public void startRefresh() {
        showRefreshing();
    }

    /** Ends a refresh: the header scrolls away and the time is kept. */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            getPrefs().edit().putLong("updated_at" + cacheKey, System.currentTimeMillis()).apply();
            updateHeaderTime();
        }
        headerHintView.setText("下拉刷新");
        resetHeaderHeight();
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
        }
        footerView.setState(XListViewFooter.STATE_NORMAL);
    }

    /** Shows the refresh header without calling the listener (a load started in code). */
    public void showRefreshing() {
        if (!pullRefreshEnabled || refreshing) {
            return;
        }
        setSelection(0);
        refreshing = true;
        headerHintView.setText("正在刷新...");
        setHeaderHeight(headerContentHeight);
    }

    public void startLoading() {
        showRefreshing();
    }

    public void stopLoading() {
        stopRefresh();
    }

    /** Ends both a refresh and a load-more. */
    public void stopRefreshAndLoadMore() {
        stopRefresh();
        stopLoadMore();
    }

    public void stopLoad() {
        stopRefreshAndLoadMore();
    }

    public void onLoadComplete() {
        stopRefreshAndLoadMore();
    }

    public void finishRefresh() {
        stopRefresh();
    }

    public void show() {
        stopRefresh();
        setVisibility(VISIBLE);
    }

    public boolean getRefreshState() {
        return refreshing;
    }

    public void setRefreshTime(String time) {
        headerTimeView.setText(time);
    }

    public void setFootText(String text) {
        footerView.setFootText(text);
    }

    public XListViewFooter getFootView() {
        return footerView;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (deltaY / OFFSET_RADIO) + headerHeight());
                    headerHintView.setText(headerHeight() > headerContentHeight ? "松开刷新数据" : "下拉刷新");
                } else if (pullLoadEnabled && !loadingMore && getLastVisiblePosition() == totalItemCount - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    int margin = footerView.getBottomMargin() + (int) (-deltaY / OFFSET_RADIO);
                    footerView.setState(margin > PULL_LOAD_MORE_DELTA ? XListViewFooter.STATE_READY
                            : XListViewFooter.STATE_NORMAL);
                    footerView.setBottomMargin(margin);
                }
                break;
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && headerHeight() > 0) {
                    if (pullRefreshEnabled && !refreshing && headerHeight() > headerContentHeight) {
                        refreshing = true;
                        headerHintView.setText("正在刷新...");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (footerView.getBottomMargin() > 0) {
                    if (pullLoadEnabled && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooter();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                setHeaderHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    private void startLoadMore() {
        if (loadingMore || !pullLoadEnabled) {
            return;
        }
        loadingMore = true;
        footerView.setState(XListViewFooter.STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private int headerHeight() {
        return headerView.getLayoutParams() == null ? 0 : Math.max(headerView.getLayoutParams().height, 0);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = Math.max(height, 0);
        headerView.setLayoutParams(lp);
    }

    private void resetHeaderHeight() {
        int height = headerHeight();
        int finalHeight = refreshing && height > headerContentHeight ? headerContentHeight : (refreshing ? height : 0);
        scrollTarget = 0;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_BACK_DURATION);
        invalidate();
    }

    private void resetFooter() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            scrollTarget = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_BACK_DURATION);
            invalidate();
        }
    }

    private SharedPreferences getPrefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void updateHeaderTime() {
        long updatedAt = getPrefs().getLong("updated_at" + cacheKey, -1);
        long interval = System.currentTimeMillis() - updatedAt;
        String text;
        if (updatedAt == -1) {
            text = "暂未更新";
        } else if (interval < 60 * 1000L) {
            text = "刚刚";
        } else if (interval < 60 * 60 * 1000L) {
            text = interval / (60 * 1000L) + "分钟前";
        } else if (interval < 24 * 60 * 60 * 1000L) {
            text = interval / (60 * 60 * 1000L) + "小时前";
        } else {
            text = interval / (24 * 60 * 60 * 1000L) + "天前";
        }
        headerTimeView.setText("上次更新: " + text);
    }
}
