package com.obdera.accmobile.message.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.widget.XListViewFooter;
import com.obdera.baseui.widget.XListViewHeader;
import com.obdera.framework.session.SessionPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView with a pull-down refresh header and a pull-up load-more footer.
 */
public class MXListView extends ListView implements AbsListView.OnScrollListener {

	private static final int SCROLL_BACK_DURATION = 400; // scroll back duration in ms
	private static final int PULL_LOAD_MORE_DELTA = 50; // footer pull distance that triggers load more
	/**
	 * Finger travel is divided by this; a 90px drag moves the header or footer by 50px.
	 */
	private static final float OFFSET_RADIO = 1.8f; // drag resistance

	/**
	 * -1 means no reference point yet; it is reset after each gesture.
	 */
	private float lastY = -1; // save event y

	private XListViewHeader headerView;
	private TextView refreshTimeView;

	RelativeLayout headerContent;
	/**
	 * Filled in once by LayoutHeightListener after the first layout. Until then it is 0, so any
	 * visible header height counts as past the threshold.
	 */
	int headerContentHeight;

	private XListViewFooter footerView; // add footer to ListView

	private String cacheKey = "-1";
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private boolean refreshing = false; // is refreshing.
	private boolean loadingMore;

	private Scroller scroller; // used for scroll back
	/**
	 * Tells computeScroll whether scroller values go to header height or footer margin.
	 */
	private int scrollTarget; // 0 - header, 1 - footer
	private OnScrollListener scrollListener; // user's scroll listener
	// the interface to trigger refresh and load more.
	private OnRefreshListener refreshListener;
	// y-coord on down-move event
	private float downY;
	// x-coord on down-move event
	private float downX;
	private int totalItemCount;
	private boolean footerAdded = false;
	private Long updatedAt;// 刷新
	private SharedPreferences prefs;// 刷新

	public MXListView(Context context) {
		super(context);
		init(context);
	}

	public MXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MXListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// scroll back with a decelerating interpolator
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Registers with ListView directly, since the override below only stores the caller's
		// listener.
		super.setOnScrollListener(this);

		// init header view
		headerView = new XListViewHeader(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.xlistview_header_content);

		refreshTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);

		// init footer
		footerView = new XListViewFooter(context);

		// 定义头部视图高度
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this));
		
		// 初始化刷新时间
		prefs = SessionPrefs.getInstance().prefs;

		// need to set adapter
		setupAdapter();
	}

	protected void setupAdapter() {
		// Runs from init so the footer is attached through setAdapter before any caller adapter.
		this.setAdapter(new MXListAdapter(this));
	}

	private void notifyScrollChanged() {
		if (scrollListener instanceof OnHeaderScrollListener) {
			((OnHeaderScrollListener) scrollListener).onScrollUpdate(this);
		}
	}

	@Override
	public void computeScroll() {
		// Keeps driving the height or margin and requesting frames until the scroller finishes.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollChanged();
		}
		super.computeScroll();
	}

	/**
	 * 横向滑动时不拦截
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		boolean res;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();
			res = super.onInterceptTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			float ddY = Math.abs(downY - ev.getRawY());
			float ddX = Math.abs(downX - ev.getRawX());
			// Moves over 100px sideways with under 400px vertical are left uncaptured, so child
			// views get horizontal swipes.
			if (ddY < 400 && ddX > 100) {
				res = false;
			} else {
				res = super.onInterceptTouchEvent(ev);
			}
			break;
		default:
			res = super.onInterceptTouchEvent(ev);
			break;
		}
		return res;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// If ACTION_DOWN never reached here, the first move gives a delta of 0 instead of a jump.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				// the first item is showing, header has shown or pull down.
				updateHeaderHeight(deltaY / OFFSET_RADIO);
				notifyScrollChanged();
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// last item, already pulled up or want to pull up.
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Covers UP, CANCEL and any other action: decide refresh or load-more, then animate back.
		default:
			lastY = -1; // reset
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (pullRefreshEnabled
						&& headerView.getVisiableHeight() > headerContentHeight) {
					refreshing = true;
					headerView
							.setState(2); // refreshing
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				resetHeader();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// invoke load more.
				if (pullLoadEnabled
						&& footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooter();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight((int) delta
				+ headerView.getVisiableHeight());
		// Header state only changes while no refresh is running, so the refreshing state is not
		// overwritten.
		if (pullRefreshEnabled && !refreshing) {
			// update header state
			if (headerView.getVisiableHeight() > headerContentHeight) {
				headerView.setState(1); // ready
			} else {
				headerView.setState(0); // normal
			}
			updateRefreshTime();
		}
		setSelection(0); // scroll to top each time
	}

	/**
	 * 刷新时间
	 */
	private void updateRefreshTime() {
		// A stored value of -1 means no refresh time has been saved for this key.
		updatedAt = prefs.getLong("updated_at" + cacheKey, -1);
		String refreshTime;
		if (updatedAt == -1) {
			refreshTime = getResources().getString(R.string.xlistview_header_last_time);
		} else {
			Date now = new Date(updatedAt);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			refreshTime = format.format(now);
		}
		refreshTimeView.setText(refreshTime);
	}

	/**
	 * reset header view's height.
	 */
	private void resetHeader() {
		int height = headerView.getVisiableHeight();
		if (height == 0)// not visible.
			return;
		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= headerContentHeight) {
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (refreshing && height > headerContentHeight) {
			finalHeight = headerContentHeight;
		}
		scrollTarget = 0;
		// Example: height 180, content 120 while refreshing: it scrolls by -60 and stays fully
		// shown.
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_BACK_DURATION);
		invalidate();
	}

	/**
	 * 上拉更新
	 */
	private void updateFooterHeight(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			// Over 50px marks the footer ready; releasing then calls startLoadMore.
			if (height > PULL_LOAD_MORE_DELTA) { // height enough to invoke load
													// more.
				footerView.setState(1); // ready
			} else {
				footerView.setState(0); // normal
			}
		}
		footerView.setBottomMargin(height);
	}

	/**
	 * 重置底部
	 */
	private void resetFooter() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollTarget = 1;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_BACK_DURATION);
			invalidate();
		}
	}

	/**
	 * 设置Footer文字
	 */
	public void setFootViewText(String footText) {
		footerView.setFootViewText(footText);
	}

	public void setFootText(String footText) {
		footerView.setFootText(footText);
	}

	public void setRefreshTime(String time) {
		refreshTimeView.setText(time);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only once, and before the adapter is set.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * 滑动到底部，需要请求数据
	 */
	final void startLoadMore() {
		loadingMore = true;
		footerView.setState(2); // loading
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Kept to detect the last visible row; the count includes header and footer.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null)
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.scrollListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) { // disable, hide the content
			// INVISIBLE keeps the layout space, so headerContentHeight stays valid.
			headerContent.setVisibility(INVISIBLE);
		} else {
			headerContent.setVisibility(VISIBLE);
		}
	}

	/**
	 * load more
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			// Clears loadingMore so the footer can be pulled again.
			loadingMore = false;
			footerView.show();
			footerView.setState(0); // normal
			// both "pull up" and "click" will invoke load more.
			footerView.setOnClickListener(new LoadMoreClickListener(this));
		}
	}

	public boolean getRefreshState() {
		return refreshing;
	}

	/**
	 * Ends a refresh started by a pull: the header goes back to normal and scrolls away.
	 */
	public void stopRefresh() {
		refreshing = false;
		headerView.setState(0); // normal
		resetHeader();
	}

	public TextView getUserTextView() {
		if (headerView != null) {
			return headerView.getUserInfoTextView();
		} else {
			return null;
		}
	}

	public XListViewFooter getFootView() {
		return footerView;
	}

	/**
	 * the interface to trigger refresh and load more.
	 */
	public static interface OnRefreshListener {
		public void onRefresh();

		public void onLoadMore();
	}

	/**
	 * scroll listener that is also notified while the header or footer scrolls back.
	 */
	public static interface OnHeaderScrollListener extends
			AbsListView.OnScrollListener {
		public void onScrollUpdate(View listView);
	}

}
