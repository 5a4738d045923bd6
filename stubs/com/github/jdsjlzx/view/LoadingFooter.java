/* Stand-in for LRecyclerView (com.github.jdsjlzx): the load-more footer row. */
package com.github.jdsjlzx.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer row of an LRecyclerView: empty while idle, a spinner and hint while loading, a hint when
 * there is no more, and a hint to tap again after a network error.
 */
public class LoadingFooter extends LinearLayout {

    /** The states the footer shows. */
    public enum State {
        Normal, Loading, NoMore, NetWorkError
    }

    private final ProgressBar mProgress;
    private final TextView mHint;
    private State mState = State.Normal;
    private String mLoadingHint = "正在加载中...";
    private String mNoMoreHint = "已经全部为你呈现了";
    private String mNoNetWorkHint = "网络不给力啊，点击再试一次吧";

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(size, size));
        mHint = new TextView(context);
        mHint.setPadding(pad / 2, 0, 0, 0);
        addView(mHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    /** Hidden, the row takes no room whatever its state. */
    public void setShown(boolean shown) {
        setVisibility(shown ? VISIBLE : GONE);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            setLayoutParams(lp);
        }
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                mProgress.setVisibility(VISIBLE);
                mHint.setVisibility(VISIBLE);
                mHint.setText(mLoadingHint);
                break;
            case NoMore:
                mProgress.setVisibility(GONE);
                mHint.setVisibility(VISIBLE);
                mHint.setText(mNoMoreHint);
                break;
            case NetWorkError:
                mProgress.setVisibility(GONE);
                mHint.setVisibility(VISIBLE);
                mHint.setText(mNoNetWorkHint);
                break;
            default:
                mProgress.setVisibility(GONE);
                mHint.setVisibility(GONE);
                break;
        }
    }

    public void setHint(String loading, String noMore, String noNetWork) {
        if (loading != null) {
            mLoadingHint = loading;
        }
        if (noMore != null) {
            mNoMoreHint = noMore;
        }
        if (noNetWork != null) {
            mNoNetWorkHint = noNetWork;
        }
        setState(mState);
    }

    /** Colours are colour resource ids; one that does not resolve is left as it was. */
    public void setColors(int indicatorColor, int hintColor, int backgroundColor) {
        Integer indicator = color(indicatorColor);
        if (indicator != null && mProgress.getIndeterminateDrawable() != null) {
            mProgress.getIndeterminateDrawable().setColorFilter(indicator, PorterDuff.Mode.SRC_IN);
        }
        Integer hint = color(hintColor);
        if (hint != null) {
            mHint.setTextColor(hint);
        }
        Integer background = color(backgroundColor);
        if (background != null) {
            setBackgroundColor(background);
        }
    }

    private Integer color(int resId) {
        try {
            return ContextCompat.getColor(getContext(), resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
