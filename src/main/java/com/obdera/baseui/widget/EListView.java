/*
 * An expandable list with a pull-down refresh header and a pull-up load-more footer, both driven
 * from onTouchEvent. Drag moves resize the header height or the footer bottom margin. On release,
 * the code decides whether to call LoadListener.onRefresh or onLoadMore, and then a Scroller
 * animates the part back, with scrollTarget telling computeScroll which part to move. The
 * refreshing and loadingMore flags stay set until the caller ends them through stopRefreshing,
 * finishRefresh, reset or setPullLoadEnable. Last refresh times persist in shared preferences
 * under "updated_at" plus cacheKey, so the key should be set before the first refresh.
 */
package com.obdera.baseui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.obdera.baseui.IdResources;
import com.obdera.baseui.StringResources;
import com.obdera.framework.session.SessionPrefs;

public class EListView extends ExpandableListView implements AbsListView.OnScrollListener {
	/**
	 * Suffix of the preference key that stores the last refresh time; setLoadListenerWithKey and
	 * setLoadListenerWithId replace it, so lists given different keys keep separate times.
	 */
	private String cacheKey = "-1";
	/**
	 * -1 means no gesture position is known yet; onTouchEvent seeds it from the first event it
	 * sees and sets it back to -1 on release.
	 */
	private float lastY = -1; // save event y
	/**
	 * Listener passed to setOnScrollListener; this view stays registered as the real scroll
	 * listener and forwards every callback here.
	 */
	private AbsListView.OnScrollListener mScrollListener; // user's scroll
															// listener

	// the interface to trigger loading
	private LoadListener loadListener;
	private Scroller mScroller; // used for scroll back
	private boolean pullLoadEnabled; // 加载更多开关
	private boolean pullRefreshEnabled = true; // 刷新开关
	private boolean refreshing; // 是否正在刷新
	private SharedPreferences prefs; // for saving last refresh time
	private Long lastUpdated; // 最后刷新时间

	// -- header view
	private XListViewHeader mHeader;
	RelativeLayout headerContent; // 头布局内容
	private TextView headerTime; // 刷新时间
	int headerHeight; // header view's height

	// -- footer view
	private XListViewFooter mFooter;
	private boolean loadingMore; // 是否正在加载更多数据

	/**
	 * Last count reported by onScroll; onTouchEvent compares getLastVisiblePosition with it minus
	 * one to tell that the end of the list is on screen.
	 */
	private int totalItemCount; // for detect the scroll position

	/**
	 * 0 makes computeScroll drive the header height, any other value the footer bottom margin; set
	 * just before each startScroll.
	 */
	private int scrollTarget; // used for detect whether header or footer
								// should be scrolled

	/**
	 * 构造方法（自定义xml属性自动调用）
	 *
	 * @param context
	 * @param attrs
	 */
	public EListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 构造方法
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public EListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 构造方法（直接调用，唯一一次，自定义ListView对象时调用）
	 *
	 * @param context
	 */
	public EListView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 通知滑动监听器
	 */
	private void notifyScrollAttached() {
		if (mScrollListener instanceof ScrollAttachListener) {
			((ScrollAttachListener) mScrollListener).onScrollAttached(this);
		}
	}

	/**
	 * 更新当前的刷新时间
	 */
	private void updateHeaderTime() {
		// Reads the time written by stopRefreshing; -1 when none was saved for this cacheKey.
		lastUpdated = prefs.getLong("updated_at" + cacheKey, -1);
		long intervalTime = System.currentTimeMillis() - lastUpdated;
		String timeString = "";
		if (lastUpdated == -1) {
			timeString = getResources().getString(
					StringResources.xlistview_not_updated_yet);
		} else if (intervalTime < 0) {
			// A negative interval means the saved time lies ahead of the device clock.
			timeString = getResources().getString(
					StringResources.xlistview_time_error);
		} else if (intervalTime < 60 * 1000) {
			timeString = getResources().getString(
					StringResources.xlistview_updated_just_now);
		} else if (intervalTime < 60 * 60 * 1000) {
			// Whole minutes, rounded down: an interval of 150,000 ms gives 2.
			timeString = intervalTime / (60 * 1000) + "分钟";
			timeString = String.format(
					getResources().getString(
							StringResources.xlistview_updated_at), timeString);
		} else if (intervalTime < 24 * 60 * 60 * 1000) {
			timeString = intervalTime / (60 * 60 * 1000) + "小时";
			timeString = String.format(
					getResources().getString(
							StringResources.xlistview_updated_at), timeString);
		} else if (intervalTime < 30L * 24 * 60 * 60 * 1000) {
			timeString = intervalTime / (24 * 60 * 60 * 1000) + "天";
			timeString = String.format(
					getResources().getString(
							StringResources.xlistview_updated_at), timeString);
		} else if (intervalTime < 12L * 30 * 24 * 60 * 60 * 1000) {
			// A month counts as 30 days and a year as 360 days; the L suffix keeps these products
			// in long, since 30 days alone is 2,592,000,000 ms, above the int range.
			timeString = intervalTime / (30L * 24 * 60 * 60 * 1000) + "个月";
			timeString = String.format(
					getResources().getString(
							StringResources.xlistview_updated_at), timeString);
		} else {
			timeString = intervalTime / (12L * 30 * 24 * 60 * 60 * 1000) + "年";
			timeString = String.format(
					getResources().getString(
							StringResources.xlistview_updated_at), timeString);
		}
		headerTime.setText(timeString);
	}

	/**
	 * 恢复底部布局位置
	 */
	private void resetFooter() {
		// Positive only after the footer was pulled; the margin then animates from its current
		// value back to 0 over 400 ms through computeScroll.
		int alreadyPullBottom = mFooter.getBottomMargin();
		if (alreadyPullBottom > 0) {
			scrollTarget = 1;
			mScroller.startScroll(0, alreadyPullBottom, 0, -alreadyPullBottom,
					400);
			invalidate();
		}
	}

	/**
	 * 恢复头布局位置
	 */
	private void resetHeader() {
		int alreadyTopHeight = mHeader.getVisiableHeight();
		if (alreadyTopHeight == 0) {
			return;
		}

		// While refreshing, a header shown no taller than its full height is left where it is.
		if (refreshing && alreadyTopHeight <= headerHeight) {
			// 刷新状态，拉出一点的状态，不设置位置
			return;
		}

		// Target height: 0 to hide, or headerHeight while refreshing. Example: visible 180,
		// headerHeight 120 and refreshing gives startScroll from 180 by -60.
		int finalHeight = 0;
		if (refreshing && alreadyTopHeight > headerHeight) {
			finalHeight = headerHeight;
		}

		scrollTarget = 0;
		mScroller.startScroll(0, alreadyTopHeight, 0, finalHeight
				- alreadyTopHeight, 400);
		invalidate();
	}

	/**
	 * 开始加载更多
	 */
	final void startLoadMore() {
		// Set before the callback, so a later release over the footer does not call onLoadMore
		// again; only setPullLoadEnable(true) and reset clear it.
		loadingMore = true;
		mFooter.setState(2);
		if (loadListener != null) {
			loadListener.onLoadMore();
		}
	}

	/**
	 * 隐藏刷新View
	 */
	public void stopRefreshing() {
		// Returns early, so the saved time is written only when a running refresh ends.
		if (!refreshing) {
			return;
		}
		refreshing = false;
		resetHeader();

		// This timestamp is what updateHeaderTime and getLastUpdateTime measure against.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("updated_at" + cacheKey, System.currentTimeMillis());
		editor.commit();
	}

	@Override
	public void computeScroll() {
		// Runs on each frame while the Scroller animates; postInvalidate schedules the next frame
		// until computeScrollOffset returns false.
		if (mScroller.computeScrollOffset()) {
			if (scrollTarget == 0) {
				mHeader.setVisiableHeight(mScroller.getCurrY());
			} else {
				mFooter.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
			notifyScrollAttached();
		}
		super.computeScroll();
	}

	/**
	 * 返回最后刷新时间
	 *
	 * @return
	 */
	public String getLastUpdateTime() {
		// Same buckets as updateHeaderTime, but it builds a relative text from fixed suffixes and
		// returns it instead of setting the header label.
		lastUpdated = prefs.getLong("updated_at" + cacheKey, -1);
		long intervalTime = System.currentTimeMillis() - lastUpdated;
		String timeString = "";
		if (lastUpdated == -1) {
			timeString = getResources().getString(
					StringResources.xlistview_not_updated_yet);
		} else if (intervalTime < 0) {
			timeString = getResources().getString(
					StringResources.xlistview_time_error);
		} else if (intervalTime < 60 * 1000) {
			timeString = "刚刚";
		} else if (intervalTime < 60 * 60 * 1000) {
			timeString = intervalTime / (60 * 1000) + "分钟前";
		} else if (intervalTime < 24 * 60 * 60 * 1000) {
			timeString = intervalTime / (60 * 60 * 1000) + "小时前";
		} else if (intervalTime < 30L * 24 * 60 * 60 * 1000) {
			timeString = intervalTime / (24 * 60 * 60 * 1000) + "天前";
		} else if (intervalTime < 12L * 30 * 24 * 60 * 60 * 1000) {
			timeString = intervalTime / (30L * 24 * 60 * 60 * 1000) + "个月前";
		} else {
			timeString = intervalTime / (12L * 30 * 24 * 60 * 60 * 1000) + "年前";
		}
		return timeString;
	}

	/**
	 * 获取刷新时的状态
	 *
	 * @return
	 */
	public boolean getRefreshState() {
		return refreshing;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Kept for the end-of-list test in onTouchEvent, then forwarded.
		this.totalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
		// send to user's listener
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers a gesture whose first event reaching this view is not ACTION_DOWN.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down. It is damped by 1.8 below, so a 90 px move
			// changes the header by 50 px.
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header grows when the list is at its top and the user pulls down, and it keeps
			// following the finger while any of it is visible, so pushing up shrinks it again.
			if (getFirstVisiblePosition() == 0
					&& (mHeader.getVisiableHeight() > 0 || deltaY > 0)) {
				pullHeader(deltaY / 1.8f);
				notifyScrollAttached();
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (mFooter.getBottomMargin() > 0 || deltaY < 0)) {
				// Negated, so pulling up (negative deltaY) increases the footer margin.
				pullFooter(-deltaY / 1.8f);
			}
			break;
		default:
			// Every other action, including ACTION_UP and ACTION_CANCEL, ends the drag.
			lastY = -1; // reset

			if (getFirstVisiblePosition() == 0) {
				// Releasing with the header taller than headerHeight starts a refresh; in either
				// case resetHeader then animates the header to headerHeight or 0.
				if (pullRefreshEnabled && !refreshing
						&& mHeader.getVisiableHeight() > headerHeight) {
					refreshing = true;
					mHeader.setState(2);
					if (loadListener != null) {
						loadListener.onRefresh();
					}
				}
				resetHeader();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// Same threshold of 50 that pullFooter uses to switch the footer state.
				if (pullLoadEnabled && !loadingMore && mFooter.getBottomMargin() > 50) {
					startLoadMore();
				}
				resetFooter();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		// Does not call super; init already registered this view through super, and onScroll
		// forwards to the listener stored here.
		this.mScrollListener = onScrollListener;
	}

	/**
	 * 加载开关
	 *
	 * @param enabled
	 */
	public void setPullLoadEnable(boolean enabled) {
		this.pullLoadEnabled = enabled;
		if (!this.pullLoadEnabled) {
			mFooter.hide();
			mFooter.setOnClickListener(null);
		} else {
			// Enabling clears loadingMore, so a load still marked as running is treated as
			// finished.
			loadingMore = false;
			mFooter.show();
			mFooter.setState(0);
			mFooter.setOnClickListener(new FooterClickListener(this));
		}
	}

	/**
	 * 刷新状态设置
	 *
	 * @param enabled
	 */
	public void setPullRefreshEnable(boolean enabled) {
		this.pullRefreshEnabled = enabled;
		if (!this.pullRefreshEnabled) {
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置刷新的时间（跟上次的对比）
	 *
	 * @param time
	 */
	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	/**
	 * 设置监听接口 并设置缓存的key
	 *
	 * @param l
	 *            监听接口
	 * @param cacheKeys
	 *            存入缓存的key值
	 */
	public void setLoadListenerWithKey(LoadListener l, String... cacheKeys) {
		this.loadListener = l;
		// Keys are appended to "-1": keys "a" and "b" give "-1ab", and no keys keeps "-1".
		String index = "-1";
		if (cacheKeys != null && cacheKeys.length > 0) {
			for (String key : cacheKeys) {
				index += key;
			}
		}
		this.cacheKey = index;
	}

	/**
	 * 设置监听接口 并设置缓存的key
	 *
	 * @param l
	 *            监听接口
	 * @param cacheKeys
	 *            存入缓存的key值
	 */
	public void setLoadListenerWithId(LoadListener l, int cacheKeys) {
		this.loadListener = l;
		// Uses the number alone, with no "-1" prefix: 5 gives "5".
		this.cacheKey = cacheKeys + "";
	}

	/**
	 * 开始刷新
	 */
	public void startRefresh() {
		if (pullRefreshEnabled && !refreshing){
			mHeader.show();
		}
		updateHeaderTime();
		// Scrolls to the first row so the header is on screen before it is marked as refreshing.
		setSelection(0);
		refreshing = true;
		mHeader.setState(2);
		resetHeader();
	}

	/**
	 * 恢复初始状态: ends a refresh or load-more in progress and puts the header and footer back.
	 */
	public void reset() {
		// stopRefreshing does nothing unless a refresh is running, so resetHeader is called again
		// here for the case with no refresh.
		stopRefreshing();
		loadingMore = false;
		mFooter.setState(0);
		resetHeader();
		resetFooter();
	}

	/**
	 * 刷新完成
	 */
	public void finishRefresh() {
		stopRefreshing();
	}

	/**
	 * 拉底部
	 *
	 * @param deltaY
	 */
	private void pullFooter(float deltaY) {
		// The footer state changes only while loading is enabled and idle, but the margin follows
		// the finger in every case.
		int alreadyPullUp = mFooter.getBottomMargin() + (int) deltaY;
		if (pullLoadEnabled && !loadingMore) {
			if (alreadyPullUp > 50) { // 拉动超过50，提示松开加载更多
				mFooter.setState(1);
			} else {
				mFooter.setState(0);
			}
		}
		mFooter.setBottomMargin(alreadyPullUp);
	}

	/**
	 * 拉顶部
	 *
	 * @param deltaY
	 */
	private void pullHeader(float deltaY) {
		mHeader.setVisiableHeight(((int) deltaY) + mHeader.getVisiableHeight());
		if (pullRefreshEnabled && !refreshing) {
			// State 1 past headerHeight and 0 below it; the time label is recomputed on every pull
			// step.
			if (mHeader.getVisiableHeight() > headerHeight) {
				mHeader.setState(1);
			} else {
				mHeader.setState(0);
			}
			updateHeaderTime();
		}
		// Keeps the first row in place while the header grows above it.
		setSelection(0);
	}

	private void init(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// Must go through super: the override would store this view as its own user listener, and
		// onScroll would then call itself without end.
		super.setOnScrollListener(this);
		// init header view
		mHeader = new XListViewHeader(context);
		headerContent = (RelativeLayout) mHeader
				.findViewById(IdResources.xlistview_header_content);
		headerTime = (TextView) mHeader
				.findViewById(IdResources.xlistview_header_time);
		addHeaderView(mHeader);
		// init footer view
		mFooter = new XListViewFooter(context);
		// init header height
		mHeader.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));
		// Shared preferences that hold the saved refresh times.
		prefs = SessionPrefs.getInstance().prefs;
		setAdapter(new EListAdapter(this));
	}

	/**
	 * 滑动接口
	 *
	 */
	public interface ScrollAttachListener extends AbsListView.OnScrollListener {
		/**
		 * 当滑动到顶部的时候
		 */
		public void onScrollAttached(View view);

	}

	/**
	 * 刷新和加载的接口
	 *
	 */
	public interface LoadListener {
		/**
		 * 下拉刷新
		 */
		public void onRefresh();

		/**
		 * 加载更多
		 */
		public void onLoadMore();
	}

}
