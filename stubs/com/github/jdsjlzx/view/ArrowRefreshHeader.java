/* Stand-in for LRecyclerView (com.github.jdsjlzx): the pull-to-refresh header row. */
package com.github.jdsjlzx.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header row of an LRecyclerView: no height while idle, it grows as the list is pulled down and
 * shows a hint; released past {@link #getRefreshHeight()} it stays open while refreshing.
 */
public class ArrowRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final ImageView mArrow;
    private final ProgressBar mProgress;
    private final TextView mHint;
    private final int mRefreshHeight;
    private int mState = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mArrow = new ImageView(context);
        mArrow.setVisibility(GONE);
        addView(mArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(mProgress, new LayoutParams(size, size));
        mHint = new TextView(context);
        mHint.setPadding(size / 2, 0, 0, 0);
        addView(mHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    public void setArrowImageView(int resId) {
        mArrow.setImageResource(resId);
    }

    public int getState() {
        return mState;
    }

    public int getRefreshHeight() {
        return mRefreshHeight;
    }

    public void setState(int state) {
        mState = state;
        mArrow.setVisibility(state == STATE_NORMAL || state == STATE_RELEASE_TO_REFRESH
                ? (mArrow.getDrawable() != null ? VISIBLE : GONE) : GONE);
        mProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mHint.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mHint.setText("正在刷新...");
                break;
            case STATE_DONE:
                mHint.setText("刷新完成");
                break;
            default:
                mHint.setText("下拉刷新");
                break;
        }
    }

    public int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : Math.max(lp.height, 0);
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = Math.max(height, 0);
        setLayoutParams(lp);
    }

    /** Grows or shrinks by the pulled distance; while not refreshing, updates the hint. */
    public void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (mState != STATE_REFRESHING) {
                setState(getVisibleHeight() > mRefreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * Called when the finger is lifted: returns whether the pull went far enough to refresh, and
     * then either stays open at the refresh height or closes.
     */
    public boolean releaseAction() {
        boolean refresh = getVisibleHeight() > mRefreshHeight && mState != STATE_REFRESHING;
        if (refresh) {
            setState(STATE_REFRESHING);
        }
        setVisibleHeight(mState == STATE_REFRESHING ? mRefreshHeight : 0);
        return refresh;
    }

    /** Shows the refreshing state at its full height. */
    public void onRefreshing() {
        setState(STATE_REFRESHING);
        setVisibleHeight(mRefreshHeight);
    }

    public void refreshComplete() {
        setState(STATE_DONE);
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}
