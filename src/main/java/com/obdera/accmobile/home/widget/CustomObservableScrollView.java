/*
 * A NestedScrollView that reports its vertical scroll offset to a single registered listener and
 * can take vertical drags away from its children. onInterceptTouchEvent records the down position;
 * once a move passes the touch slop vertically, it intercepts the gesture unless interceptFlag is
 * true. In every other case the NestedScrollView interception logic decides. Scroll changes reach
 * the callback after the parent class has handled them.
 */
package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.obdera.framework.log.Logger;

/**
 * 可监听滑动、可控制是否拦截纵向滑动的ScrollView
 */
public class CustomObservableScrollView extends NestedScrollView {
    private int downX;
    private int downY;
    private int touchSlop;
    /**
     * The default false means vertical drags past the slop are intercepted here; true leaves them
     * to the normal NestedScrollView handling.
     */
    private boolean interceptFlag;

    private OnScrollChangedListener callbacks;

    public CustomObservableScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomObservableScrollView(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getRawX();
                // Raw screen coordinates are stored. downX is recorded, but only the vertical
                // distance is compared on moves.
                downY = (int) e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) e.getRawY();
                // Example: with a 24px slop and interceptFlag false, a 30px vertical move is
                // intercepted, while a 20px or purely horizontal move is left to the parent class.
                if (Math.abs(moveY - downY) > touchSlop) {
                    Logger.debug("CustomObservableScrollView","placeholder scroll -- isIntercept = "+interceptFlag);
                    if (!interceptFlag) {
                        return true;
                    }
                }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // Only the new vertical offset t is forwarded; the horizontal and previous values are
            // dropped.
            callbacks.onScrolled(t);
        }
    }

    /**
     * 设置滑动改变监听器.
     *
     * @param callbacks 滑动事件监听器
     */
    public void setCallbacks(OnScrollChangedListener callbacks) {
        this.callbacks = callbacks;
    }
    public void setInterceptFlag(boolean intercept) {
        this.interceptFlag = intercept;
    }

    /**
     * 滑动监听接口.
     */
    public static interface OnScrollChangedListener {
        public void onScrolled(int scollY);
    }
}
