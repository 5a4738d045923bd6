/*
 * An expandable list with a pull-down refresh header and an optional load-more footer. Touch
 * events move the header through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, and
 * scroll callbacks move the footer between loading and done states. changeHeaderViewByState and
 * changeEndViewByState redraw each part after a change. The header is hidden by a negative top
 * padding equal to its measured height, and it is revealed by shrinking that padding as the finger
 * moves. The list stays in REFRESHING until hideFreshHead or hideHeadDelay is called, and in
 * ENDINT_LOADING until onLoadMoreComplete is called; until then it blocks further pulls or loads.
 */
package com.obdera.accmobile.newexam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ClassName: FreshableExpandListView<br>
 * (可下拉刷新、上拉加载更多的可展开的ListView。)
 */
public class FreshableExpandListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private static final String DATE_FORMAT_STR = "yyyy年MM月dd日 HH:mm";
    private static final int RELEASE_TO_REFRESH = 0;// 松开刷新
    private static final int PULL_TO_REFRESH = 1;// 下拉刷新
    private static final int REFRESHING = 2;// 刷新中
    private static final int DONE = 3;// 完成
    /**
     * A drag is divided by this before it moves the header, so a 300 px drag moves the header by
     * 100 px.
     */
    private static final int RATIO = 3;// 阻尼系数，相对于1，数字越大，移动的距离还小，拉动时比较松
    private static final int LOADING = 4;// 加载中

    /**
     * Footer states. While the state is ENDINT_LOADING, clicks and scroll-to-bottom start no new
     * load; onLoadMoreComplete sets the auto or manual done state to match mIsAutoLoadMore.
     */
    private static final int ENDINT_LOADING = 1;
    private static final int ENDINT_MANUAL_LOAD_DONE = 2;
    private static final int ENDINT_AUTO_LOAD_DONE = 3;
    private boolean mCanLoadMore = false; // 是否允许加载更多
    private boolean mCanRefresh = false;// 是否允许刷新
    private boolean mIsAutoLoadMore = true;// 是否自动加载下一页
    /**
     * When true, hiding the header also scrolls back to position 0.
     */
    private boolean mIsMoveToFirstItemAfterRefresh = false;

    private LayoutInflater mInflater;
    private LinearLayout mHeadView;
    private TextView tv_status;
    private TextView tv_time;
    private ImageView arrow_down;// 刷新箭头
    private ImageView iv_fresh_anim;
    private ImageView iv_morearrow;
    private ImageView iv_more;
    private TextView mEndLoadTipsTextView;
    private RotateAnimation mArrowAnim;
    private RotateAnimation mArrowReverseAnim;
    private RotateAnimation rotate;

    /**
     * Holds one of the head-state constants above, and starts as DONE in addHeadView.
     */
    private int mHeadState;// 头部显示状态
    private int mEndState;
    /**
     * Set in onScroll. The last index and the count both subtract 2 for the header and footer, so
     * the end is reached when they are equal: first 7, visible 8, total 15 gives 13 and 13.
     */
    private int mFirstItemIndex;
    private int mLastItemIndex;
    private int mCount;
    /**
     * Measured once in addHeadView; a top padding of minus this value hides the header completely.
     */
    private int mHeadViewHeight;
    private int mHeadViewWidth;
    /**
     * The Y where the current drag was first recorded at the top of the list; mIsRecored marks
     * that it has been captured and is cleared on ACTION_UP.
     */
    private int mStartY;
    private boolean mIsRecored;
    private boolean mEnoughCount;
    /**
     * Set on entering RELEASE_TO_REFRESH, so a later return to PULL_TO_REFRESH plays the reverse
     * arrow animation once.
     */
    private boolean mIsBack;
    private OnLoadMoreListener mLoadMoreListener;
    private OnFreshListener mRefreshListener;
    private View mEndRootView;// 翻頁底部ListView的布局

    public FreshableExpandListView(Context context) {
        super(context);
        init(context);
    }


    public FreshableExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FreshableExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * Inflates the footer and attaches it. Its click starts a load unless one is already running.
     * When refresh is enabled, a click is also ignored while the header is refreshing, so a load
     * and a refresh never start together.
     */
    private void addFooterView() {
        mEndRootView = mInflater.inflate(R.layout.pullup_footer,null);
        mEndRootView.setVisibility(View.VISIBLE);
        iv_morearrow = (ImageView) mEndRootView.findViewById(R.id.iv_morearrow);
        iv_more = (ImageView) mEndRootView.findViewById(R.id.iv_more);
        mEndLoadTipsTextView = (TextView) mEndRootView.findViewById(R.id.load_more);
        mEndRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                // Clicks do nothing while loading more is disabled.
                if(mCanLoadMore){
                    if(mCanRefresh){
                        if(mEndState == ENDINT_LOADING || mHeadState == REFRESHING) return;
                    }else{
                        if(mEndState == ENDINT_LOADING) return;
                    }
                    // Set before calling the listener, so repeated clicks during the load return
                    // early.
                    mEndState = ENDINT_LOADING;
                    onLoadMore();
                }
            }
        });
        addFooterView(mEndRootView);
        // The footer starts in the done state that matches the current auto or manual mode.
        mEndState = mIsAutoLoadMore ? ENDINT_AUTO_LOAD_DONE : ENDINT_MANUAL_LOAD_DONE;
    }

    private void addHeadView() {
        mHeadView = (LinearLayout) mInflater.inflate(R.layout.pulldown_header, null);
        arrow_down = (ImageView) mHeadView.findViewById(R.id.arrow_down);
        iv_fresh_anim = (ImageView) mHeadView.findViewById(R.id.iv_fresh_anim);
        tv_status = (TextView) mHeadView.findViewById(R.id.tv_status_head);
        tv_time = (TextView) mHeadView.findViewById(R.id.tv_time);
        // Passing 0 for both specs means UNSPECIFIED, so the header reports its natural height
        // before any layout pass.
        mHeadView.measure(0, 0);//用于实际测量
        mHeadViewHeight = mHeadView.getMeasuredHeight();
        // Pushes the header fully above the top edge until a pull reveals it.
        mHeadView.setPadding(0,-mHeadViewHeight,0,0);
        mHeadView.invalidate();

        Log.v("size", "width:" + mHeadViewWidth + " height:" + mHeadViewHeight);

        // The false argument makes the header row unselectable.
        addHeaderView(mHeadView, null, false);
        mHeadState = DONE;
    }

    /**
     * Redraws the footer for mEndState, and does nothing while loading more is disabled. Loading
     * shows the spinning icon; the two done states stop the spinner and show the hint text for
     * auto or manual mode.
     */
    private void changeEndViewByState() {
        if(mCanLoadMore){
            switch (mEndState) {
                case ENDINT_LOADING:
                    if(!mEndLoadTipsTextView.getText().equals(R.string.loading)){
                        mEndLoadTipsTextView.setText(R.string.loading);
                        mEndLoadTipsTextView.setVisibility(View.VISIBLE);
                        iv_morearrow.setVisibility(View.INVISIBLE);
                        iv_more.setVisibility(View.VISIBLE);
                        iv_more.startAnimation(rotate);
                    }
                    break;
                case ENDINT_AUTO_LOAD_DONE:
                    mEndLoadTipsTextView.setText(R.string.xlistview_footer_hint_normal);
                    mEndLoadTipsTextView.setVisibility(View.VISIBLE);
                    iv_more.clearAnimation();
                    iv_more.setVisibility(View.INVISIBLE);
                    iv_morearrow.setVisibility(View.VISIBLE);
                    mEndRootView.setVisibility(View.VISIBLE);
                    break;
                case ENDINT_MANUAL_LOAD_DONE:
                    mEndLoadTipsTextView.setText(R.string.slide_loadmore);
                    mEndLoadTipsTextView.setVisibility(View.VISIBLE);
                    iv_more.setVisibility(View.INVISIBLE);
                    mEndRootView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Redraws the header for mHeadState. REFRESHING pins the header fully open with zero padding,
     * and DONE hides it again. PULL_TO_REFRESH and RELEASE_TO_REFRESH leave the padding alone,
     * because onTouchEvent sets it from the drag distance.
     */
    private void changeHeaderViewByState() {
        switch (mHeadState) {
            case RELEASE_TO_REFRESH:
                arrow_down.setVisibility(View.VISIBLE);
                iv_fresh_anim.setVisibility(View.INVISIBLE);
                tv_status.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.VISIBLE);
                arrow_down.clearAnimation();
                arrow_down.startAnimation(mArrowAnim);// 开始动画效果
                tv_status.setText(R.string.release_refresh);
                break;
            case PULL_TO_REFRESH:
                iv_fresh_anim.setVisibility(View.INVISIBLE);
                tv_status.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.VISIBLE);
                iv_fresh_anim.clearAnimation();
                arrow_down.setVisibility(View.VISIBLE);

                // The reverse flip runs only when coming back from RELEASE_TO_REFRESH, and
                // clearing the flag keeps it from replaying on every move.
                if (mIsBack) {
                    mIsBack = false;
                    arrow_down.clearAnimation();
                    arrow_down.startAnimation(mArrowReverseAnim);
                }
                tv_status.setText(R.string.pull_refresh);
                break;
            case REFRESHING:
                mHeadView.setPadding(0, 0, 0, 0);
                iv_fresh_anim.clearAnimation();
                iv_fresh_anim.setVisibility(View.VISIBLE);
                iv_fresh_anim.startAnimation(rotate);
                arrow_down.clearAnimation();
                arrow_down.setVisibility(View.INVISIBLE);
                tv_status.setText(R.string.refreshing_text);
                tv_time.setVisibility(View.VISIBLE);
                break;
            case DONE:
                mHeadView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
                iv_fresh_anim.clearAnimation();
                iv_fresh_anim.setVisibility(View.INVISIBLE);
                arrow_down.clearAnimation();
                arrow_down.setVisibility(View.VISIBLE);
                tv_status.setText(R.string.pull_refresh);
                tv_time.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The inflater must exist before addHeadView runs. The footer is not added here; it is added
     * only when load-more is enabled through setCanLoadMore or setOnLoadListener.
     */
    private void init(Context context) {
        setCacheColorHint(context.getResources().getColor(R.color.transparent));
        mInflater = LayoutInflater.from(context);
        addHeadView();
        setOnScrollListener(this);
        // A value of 0 makes the method fall back to its 250 ms default.
        initPullImageAnimation(0);
    }

    /**
     * Builds the arrow flip from 0 to -180 degrees and its reverse. fillAfter keeps the arrow in
     * its final pose. It also builds a spinner that turns a full circle every 500 ms, repeating
     * forever, which the header and the footer share.
     */
    private void initPullImageAnimation(int duration) {
        if (duration <= 0) {
            duration = 250;
        }
        LinearInterpolator lir = new LinearInterpolator();
        // mArrow
        mArrowAnim = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mArrowAnim.setInterpolator(lir);
        mArrowAnim.setDuration(duration);
        mArrowAnim.setFillAfter(true);

        mArrowReverseAnim = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mArrowReverseAnim.setInterpolator(lir);
        mArrowReverseAnim.setDuration(duration);
        mArrowReverseAnim.setFillAfter(true);

        rotate = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());// 匀速转动
    }

    /**
     * 底部加载更多。
     */
    private void onLoadMore() {
        // Without a listener nothing happens, and mEndState, which the caller has already set to
        // ENDINT_LOADING, stays that way.
        if (mLoadMoreListener != null) {
            mEndLoadTipsTextView.setText(R.string.loading);
            mEndLoadTipsTextView.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.VISIBLE);
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 顶部下拉刷新。
     */
    private void onRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefreshing();
        }
    }

    /**
     * 隐藏顶部刷新栏
     * @param flag：标识刷新是否成功，成功则更新刷新时间
     */
    public void hideFreshHead(boolean flag) {
        // Returns the header to DONE and hides it. A true flag stamps the current time as the last
        // update time.
        if (mIsMoveToFirstItemAfterRefresh) {
            setSelection(0);// 刷新成功后跳转到刷新前的顶部
        }
        mHeadState = DONE;
        if(flag){
            tv_time.setText(getResources().getString(R.string.update_at) + new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
        }
        changeHeaderViewByState();
    }

    /**
     * 延后隐藏头部
     * @param deley：Runnable执行前的延時
     * @param flag：标识刷新是否成功，成功则更新刷新时间
     */
    public void hideHeadDelay(int deley, final boolean flag) {
        // Does the same as hideFreshHead, but runs after deley milliseconds on the view's UI
        // thread.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsMoveToFirstItemAfterRefresh) {
                    setSelection(0);// 刷新成功后跳转到刷新前的顶部
                }
                mHeadState = DONE;
                if(flag){
                    tv_time.setText(getResources().getString(R.string.update_at) + new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
                }
                changeHeaderViewByState();
            }
        }, deley);
    }

    public boolean isAutoLoadMore() {
        return mIsAutoLoadMore;
    }

    public boolean isCanLoadMore() {
        return mCanLoadMore;
    }

    public boolean isCanRefresh() {
        return mCanRefresh;
    }

    public boolean isMoveToFirstItemAfterRefresh() {
        return mIsMoveToFirstItemAfterRefresh;
    }

    /**
     * Resets the footer to its done state, so the next scroll to the bottom or the next click can
     * load again.
     */
    public void onLoadMoreComplete() {
        mEndState = mIsAutoLoadMore ? ENDINT_AUTO_LOAD_DONE : ENDINT_MANUAL_LOAD_DONE;
        changeEndViewByState();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // All three values are later compared in onScrollStateChanged and onTouchEvent.
        this.mFirstItemIndex = firstVisibleItem;
        this.mLastItemIndex = firstVisibleItem + visibleItemCount - 2; // 不计头部和尾部
        this.mCount = totalItemCount - 2;
        // The footer is shown only when there are more items than fit on screen, which means the
        // list can scroll.
        if (totalItemCount > visibleItemCount) {
            mEnoughCount = true;
            if (mEndRootView != null) {
                mEndRootView.setVisibility(View.VISIBLE);
            }
        } else {
            mEnoughCount = false;
            if (mEndRootView != null) {
                mEndRootView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Starts a load when scrolling stops on the last item. In auto mode with refresh enabled, the
     * load is delayed by 500 ms and skipped while the header is refreshing, and the early return
     * leaves the redraw to the Runnable. Without refresh the load starts at once. Manual mode only
     * shows the hint and waits for a click. With loading more disabled, a visible footer is
     * removed.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(mCanLoadMore){
            if (mLastItemIndex == mCount && scrollState == SCROLL_STATE_IDLE && mEndState != ENDINT_LOADING) {
                if (mIsAutoLoadMore) {// 自动加载
                    if(mCanRefresh){
                        if(mHeadState != REFRESHING){
                            // Set before posting, so another idle event during the 500 ms delay
                            // fails the ENDINT_LOADING check and does not queue a second load.
                            mEndState = ENDINT_LOADING;
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onLoadMore();
                                    changeEndViewByState();
                                }
                            }, 500);
                        }
                        return;
                    }else{
                        mEndState = ENDINT_LOADING;
                        onLoadMore();
                    }
                } else {// 手动加载
                    mEndState = ENDINT_MANUAL_LOAD_DONE;
                }
                changeEndViewByState();
            }
        }else{
            if(mEndRootView != null && mEndRootView.getVisibility() == View.VISIBLE){
                System.out.println("this.removeFooterView(endRootView);...");
                mEndRootView.setVisibility(View.GONE);
                this.removeFooterView(mEndRootView);
            }
        }

    }


    /**
     * {@link ListView#onTouchEvent(MotionEvent)}
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Header tracking happens only when refresh is enabled, and is skipped while a footer load
        // is running. Every event still reaches the superclass, so normal scrolling keeps working.
        if (mCanRefresh) {
            if(mCanLoadMore && mEndState == ENDINT_LOADING){
                return super.onTouchEvent(event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull can only start when the first visible item is the top one.
                    if (mFirstItemIndex == 0) {
                        if (!mIsRecored) {
                            mIsRecored = true;
                            mStartY = (int) event.getY();
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (mHeadState != REFRESHING && mHeadState != LOADING) {
                        // PULL_TO_REFRESH is checked first, and a release there only closes the
                        // header. A release in RELEASE_TO_REFRESH starts the refresh, and the
                        // header stays open until a hide call.
                        if (mHeadState == PULL_TO_REFRESH) {
                            mHeadState = DONE;
                            changeHeaderViewByState();
                        }
                        if (mHeadState == RELEASE_TO_REFRESH) {
                            mHeadState = REFRESHING;
                            changeHeaderViewByState();
                            onRefresh();
                        }
                    }
                    mIsRecored = false;
                    mIsBack = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int yMove = (int) event.getY(); // 实时移动的Y轴
                    // Captures the start during a move when the list reaches the top partway
                    // through a gesture.
                    if (!mIsRecored && mFirstItemIndex == 0) {
                        mIsRecored = true;
                        mStartY = yMove;
                    }
                    // Thresholds use the damped distance. With a 60 px header, a 180 px drag gives
                    // 60, which reaches RELEASE_TO_REFRESH. Pulling back to 90 px gives 30, which
                    // is below 60 and returns to PULL_TO_REFRESH. Moving to or above the start
                    // point returns to DONE.
                    if (mHeadState != REFRESHING && mIsRecored && mHeadState != LOADING) {
                        if (mHeadState == RELEASE_TO_REFRESH) {
                            // Keeps the list pinned at the top while the header stretches.
                            setSelection(0);
                            if(((yMove - mStartY) / RATIO < mHeadViewHeight) && (yMove - mStartY) > 0) {
                                mHeadState = PULL_TO_REFRESH;
                                changeHeaderViewByState();
                            }else if (yMove - mStartY <= 0) {
                                mHeadState = DONE;
                                changeHeaderViewByState();
                            }
                        }
                        if(mHeadState == PULL_TO_REFRESH) {
                            setSelection(0);
                            if ((yMove - mStartY) / RATIO >= mHeadViewHeight) {
                                mHeadState = RELEASE_TO_REFRESH;
                                mIsBack = true;
                                changeHeaderViewByState();
                            } else if (yMove - mStartY <= 0) {
                                mHeadState = DONE;
                                changeHeaderViewByState();
                            }
                        }
                        if (mHeadState == DONE) {
                            if (yMove - mStartY > 0) {
                                mHeadState = PULL_TO_REFRESH;
                                changeHeaderViewByState();
                            }
                        }
                        if (mHeadState == PULL_TO_REFRESH) {
                            // A 90 px drag with a 60 px header gives -60 + 30 = -30, so half the
                            // header shows.
                            mHeadView.setPadding(0, -1 * mHeadViewHeight + (yMove - mStartY) / RATIO, 0, 0);
                        }
                        if (mHeadState == RELEASE_TO_REFRESH) {
                            // The same formula as above; beyond the threshold the padding turns
                            // positive and the header stretches below its own height.
                            mHeadView.setPadding(0, (yMove - mStartY) / RATIO - mHeadViewHeight, 0, 0);
                        }
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Sets the update time the header shows to now, in the same format the hide methods use.
        tv_time.setText(getResources().getString(R.string.update_at) + new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
        super.setAdapter(adapter);
    }


    public void setAutoLoadMore(boolean mIsAutoLoadMore) {
        this.mIsAutoLoadMore = mIsAutoLoadMore;
    }

    /**
     * Adds the footer only if no footer exists, and removes it when loading more is turned off.
     */
    public void setCanLoadMore(boolean flag) {
        this.mCanLoadMore = flag;
        if(mCanLoadMore && this.getFooterViewsCount() == 0){
            addFooterView();
        }else if (!flag && this.getFooterViewsCount() > 0) {
            this.removeFooterView(mEndRootView);
        }
    }

    public void setCanRefresh(boolean mCanRefresh) {
        this.mCanRefresh = mCanRefresh;
    }

    public void setMoveToFirstItemAfterRefresh(boolean mIsMoveFirstItem) {
        this.mIsMoveToFirstItemAfterRefresh = mIsMoveFirstItem;
    }

    /**
     * A null listener is ignored; a non-null one also turns refresh on.
     */
    public void setOnFreshListener(OnFreshListener onRefreshListener) {
        if (onRefreshListener != null) {
            this.mRefreshListener = onRefreshListener;
            mCanRefresh = true;
        }
    }

    /**
     * A null listener is ignored; a non-null one turns loading more on and adds the footer if
     * there is none.
     */
    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        if (onLoadMoreListener != null) {
            this.mLoadMoreListener = onLoadMoreListener;
            mCanLoadMore = true;
            if(mCanLoadMore && this.getFooterViewsCount() == 0){
                addFooterView();
            }
        }
    }

    public interface OnFreshListener {

        /**
         * Called through onRefresh once a release happens past the threshold.
         */
        void onRefreshing();

    }

    public interface OnLoadMoreListener {

        /**
         * Called through onLoadMore; the footer keeps showing its loading state until
         * onLoadMoreComplete.
         */
        void onLoadMore();

    }

}
