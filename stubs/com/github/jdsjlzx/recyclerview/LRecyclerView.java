/* Stand-in for LRecyclerView (com.github.jdsjlzx): a RecyclerView with pull-to-refresh and load-more. */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.ArrowRefreshHeader;
import com.github.jdsjlzx.view.LoadingFooter;

/**
 * RecyclerView showing an {@link LRecyclerViewAdapter}, to which it adds a refresh header and a
 * load-more footer. Pulling down at the top past the header's height, or {@link #refresh()},
 * calls the {@link OnRefreshListener}; scrolling to the last row calls the
 * {@link OnLoadMoreListener} unless there is no more. The app reports the end of either with
 * {@link #refreshComplete(int)}, and the end of the data with {@link #setNoMore(boolean)}.
 *
 * <p>The one-letter methods, and setLoadState, setState, setItemCount and setDataCount, are other
 * names the app's code calls these methods by.
 */
public class LRecyclerView extends RecyclerView {

    private static final float DRAG_RATE = 2.0f;
    private static final int SCROLL_THRESHOLD = 20;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private LScrollListener mLScrollListener;
    private LRecyclerViewAdapter mWrapAdapter;
    private final ArrowRefreshHeader mRefreshHeader;
    private final LoadingFooter mLoadMoreFooter;
    private float mLastY = -1;
    private int mScrolledXDistance;
    private int mScrolledYDistance;
    private int mDirectionDistance;
    /** Whether the last direction reported was down (towards the top); true at the start. */
    private boolean mScrollingDown = true;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mLoadMoreFooter = new LoadingFooter(context);
        mLoadMoreFooter.setShown(false);
    }

    /**
     * Shows the adapter; one that is not an {@link LRecyclerViewAdapter} is wrapped in one.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter
                ? (LRecyclerViewAdapter) adapter : new LRecyclerViewAdapter(adapter);
        attachRows();
        super.setAdapter(mWrapAdapter);
    }

    private void attachRows() {
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(mPullRefreshEnabled ? mRefreshHeader : null);
            mWrapAdapter.setLoadMoreFooter(mLoadMoreEnabled ? mLoadMoreFooter : null);
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        attachRows();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoadingData = false;
        }
        attachRows();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /** Progress styles choose a loading animation in the library; one spinner serves here. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Progress styles choose a loading animation in the library; one spinner serves here. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        mRefreshHeader.setArrowImageView(resId);
    }

    /** Texts of the footer while loading, when there is no more, and after a network error. */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadMoreFooter.setHint(loading, noMore, noNetWork);
    }

    /** Colour resources of the footer's spinner, text and background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mLoadMoreFooter.setColors(indicatorColor, hintColor, backgroundColor);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Refreshes as if the list had been pulled: opens the header and calls the refresh listener,
     * unless a refresh or load is already running.
     */
    public void refresh() {
        if (mRefreshing || mLoadingData || !mPullRefreshEnabled || mRefreshListener == null) {
            return;
        }
        mRefreshHeader.onRefreshing();
        startRefresh();
    }

    private void startRefresh() {
        mRefreshing = true;
        mLoadMoreFooter.setShown(false);
        mRefreshListener.onRefresh();
    }

    /**
     * Ends the running refresh or load. After a refresh, the footer stays hidden when the inner
     * adapter holds fewer than pageSize items.
     */
    public void refreshComplete(int pageSize) {
        if (mRefreshing) {
            mRefreshing = false;
            mNoMore = false;
            mRefreshHeader.refreshComplete();
            if (mWrapAdapter != null && mWrapAdapter.getInnerAdapter().getItemCount() < pageSize) {
                mLoadMoreFooter.setShown(false);
            } else {
                mLoadMoreFooter.setState(LoadingFooter.State.Normal);
                mLoadMoreFooter.setShown(true);
            }
        } else if (mLoadingData) {
            mLoadingData = false;
            if (!mNoMore) {
                mLoadMoreFooter.setState(LoadingFooter.State.Normal);
            }
        }
    }

    /** Marks whether all data is shown: while it is, scrolling to the end loads nothing. */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        mLoadMoreFooter.setState(noMore ? LoadingFooter.State.NoMore : LoadingFooter.State.Normal);
    }

    /**
     * Ends any running refresh or load and clears the no-more mark, so that paging starts over.
     */
    public void reset() {
        if (mRefreshing) {
            mRefreshing = false;
            mRefreshHeader.refreshComplete();
        }
        mLoadingData = false;
        mNoMore = false;
        mLoadMoreFooter.setState(LoadingFooter.State.Normal);
    }

    /** Same as {@link #refreshComplete(int)}. */
    public void setLoadState(int pageSize) {
        refreshComplete(pageSize);
    }

    /** Same as {@link #refreshComplete(int)}. */
    public void setState(int pageSize) {
        refreshComplete(pageSize);
    }

    /** Same as {@link #refreshComplete(int)}. */
    public void setItemCount(int pageSize) {
        refreshComplete(pageSize);
    }

    /** Same as {@link #refreshComplete(int)}. */
    public void setDataCount(int pageSize) {
        refreshComplete(pageSize);
    }

    /** Same as {@link #refreshComplete(int)}. */
    public void a(int pageSize) {
        refreshComplete(pageSize);
    }

    /** Same as {@link #refreshComplete(int)}. */
    public void i(int pageSize) {
        refreshComplete(pageSize);
    }

    /** Same as {@link #refresh()}. */
    public void b() {
        refresh();
    }

    /** Same as {@link #setFooterViewHint(String, String, String)}. */
    public void a(String loading, String noMore, String noNetWork) {
        setFooterViewHint(loading, noMore, noNetWork);
    }

    /** Same as {@link #setFooterViewColor(int, int, int)}. */
    public void a(int indicatorColor, int hintColor, int backgroundColor) {
        setFooterViewColor(indicatorColor, hintColor, backgroundColor);
    }

    private boolean isOnTop() {
        return mPullRefreshEnabled && mWrapAdapter != null && mRefreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isOnTop() && !mRefreshing && !mLoadingData && mRefreshListener != null) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (isOnTop() && !mRefreshing && mRefreshListener != null
                        && mRefreshHeader.releaseAction()) {
                    startRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        mScrolledXDistance = Math.max(mScrolledXDistance + dx, 0);
        mScrolledYDistance = Math.max(mScrolledYDistance + dy, 0);
        if (mScrollingDown && dy == 0) {
            mScrolledYDistance = 0;
        }
        if (mLScrollListener != null) {
            mLScrollListener.onScrolled(mScrolledXDistance, mScrolledYDistance);
            LayoutManager manager = getLayoutManager();
            if (manager != null && firstVisiblePosition(manager) == 0) {
                if (!mScrollingDown) {
                    mScrollingDown = true;
                    mLScrollListener.onScrollDown();
                }
            } else if (mDirectionDistance > SCROLL_THRESHOLD && mScrollingDown) {
                mScrollingDown = false;
                mLScrollListener.onScrollUp();
                mDirectionDistance = 0;
            } else if (mDirectionDistance < -SCROLL_THRESHOLD && !mScrollingDown) {
                mScrollingDown = true;
                mLScrollListener.onScrollDown();
                mDirectionDistance = 0;
            }
        }
        if ((mScrollingDown && dy > 0) || (!mScrollingDown && dy < 0)) {
            mDirectionDistance += dy;
        }
        if (dy > 0) {
            loadMoreIfAtEnd();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE) {
            loadMoreIfAtEnd();
        }
    }

    private void loadMoreIfAtEnd() {
        if (mLoadMoreListener == null || !mLoadMoreEnabled || mNoMore || mRefreshing
                || mLoadingData || mWrapAdapter == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager == null) {
            return;
        }
        int visible = manager.getChildCount();
        int total = manager.getItemCount();
        // A hidden footer takes no room: the last row is then the one before it.
        int last = mLoadMoreFooter.getVisibility() == VISIBLE ? total - 1 : total - 2;
        if (visible > 0 && total > visible && lastVisiblePosition(manager) >= last) {
            mLoadingData = true;
            mLoadMoreFooter.setShown(true);
            mLoadMoreFooter.setState(LoadingFooter.State.Loading);
            mLoadMoreListener.onLoadMore();
        }
    }

    private static int firstVisiblePosition(LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] first = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            int min = Integer.MAX_VALUE;
            for (int position : first) {
                min = Math.min(min, position);
            }
            return first.length == 0 ? -1 : min;
        }
        View child = manager.getChildAt(0);
        return child == null ? -1 : manager.getPosition(child);
    }

    private static int lastVisiblePosition(LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max;
        }
        View child = manager.getChildAt(manager.getChildCount() - 1);
        return child == null ? -1 : manager.getPosition(child);
    }

    /**
     * Scroll callbacks: the direction when it turns (up: the content moves up, towards the end;
     * down: back towards the top, and on reaching it), the distances scrolled from the top, and
     * the scroll state.
     */
    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }
}
