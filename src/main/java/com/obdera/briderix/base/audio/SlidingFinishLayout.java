/*
 * Lets a rightward swipe on one registered touch view drag this layout's parent sideways. On
 * release it either animates the parent back to rest or slides it off and notifies a listener.
 * onTouch moves the parent with scrollBy while the finger is down; ACTION_UP starts a Scroller,
 * and computeScroll replays it frame by frame until the animation ends. setTouchView must be
 * called before touches arrive, and a layout pass must already have cached the parent and the
 * width.
 */
package com.obdera.briderix.base.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

public class SlidingFinishLayout extends RelativeLayout implements View.OnTouchListener {
    private int mTouchSlop;
    private int mDownX;
    private int mDownY;
    private int mLastX;

    private View mTouchView;
    private ViewGroup mParentView;

    private Scroller mScroller;

    private int mViewWidth;

    private boolean mSmoothScrolling = false;
    /**
     * Set on release to choose between slide-out and settle-back; computeScroll notifies the
     * listener only when it is true.
     */
    private boolean mIsFinish = false;

    private OnSlidingFinishListener mSlidingFinishListener;


    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener listener) {
        mSlidingFinishListener = listener;
    }

    public interface OnSlidingFinishListener {
        void onSlidingFinish();
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; each step scrolls the parent and posts another
        // invalidate until the Scroller is done.
        if (mScroller.computeScrollOffset()) {
            mParentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            if (mScroller.isFinished()) {
                if (mSlidingFinishListener != null && mIsFinish) {
                    mSlidingFinishListener.onSlidingFinish();
                    return;
                }
            }
        }
    }

    public void setTouchView(View view) {
        mTouchView = view;
        // This layout handles touches through the child's listener rather than through its own
        // touch events.
        mTouchView.setOnTouchListener(this);
    }

    public View getTouchView() {
        return mTouchView;
    }

    private boolean isListTouchView() {
        if (mTouchView instanceof AbsListView) {
            return true;
        }
        return false;
    }

    private boolean isScrollViewTouch() {
        if (mTouchView instanceof ScrollView) {
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            mParentView = (ViewGroup) getParent();
            mViewWidth = getWidth();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = (int) event.getRawX();
                mDownX = mLastX;
                mDownY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();

                // Positive when the finger moves left; e.g. last X 100 and current 130 give -30,
                // and scrollBy(-30) shifts the parent's content 30 px right.
                int deltaX = mLastX - currentX;
                mLastX = currentX;

                // A drag starts once horizontal travel from the down point exceeds the slop while
                // vertical travel stays under it; it then stays on until ACTION_UP.
                if (Math.abs(currentX - mDownX) > mTouchSlop && Math.abs(currentY - mDownY) < mTouchSlop) {
                    mSmoothScrolling = true;

                    if (isListTouchView()) {
                        // List views get a cancel event so they drop their own press or scroll
                        // handling for this gesture.
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        v.onTouchEvent(cancelEvent);
                    }
                }

                // Moves are applied only while the finger is at or right of the down point.
                if (currentX - mDownX >= 0) {
                    if (mSmoothScrolling) {
                        mParentView.scrollBy(deltaX, 0);
                        if (isScrollViewTouch()) {
                            // Returning true here keeps the move from reaching the scroll or list
                            // view's own onTouchEvent.
                            return true;
                        } else if (isListTouchView()) {
                            return true;
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                mSmoothScrolling = false;

                // Finishes when the parent has been dragged at least half the width: with width
                // 1000, scrollX -600 slides out and -400 settles back.
                if (mParentView.getScrollX() <= -mViewWidth / 2) {
                    mIsFinish = true;
                    slideOut();
                } else {
                    settleBack();
                    mIsFinish = false;
                }
                break;
        }

        // Scroll and list views still get every other event through their own onTouchEvent; any
        // other touch view never gets its own onTouchEvent, since returning true from a touch
        // listener stops that call.
        if (isScrollViewTouch() || isListTouchView()) {
            return v.onTouchEvent(event);
        } else {
            return true;
        }
    }


    private void settleBack() {
        int delta = mParentView.getScrollX();
        // Scrolls back to 0 over as many milliseconds as pixels to travel: from -400 it moves by
        // +400 in 400 ms.
        mScroller.startScroll(mParentView.getScrollX(), 0, -delta, 0, Math.abs(delta));
        postInvalidate();
    }

    private void slideOut() {
        int end = mViewWidth + mParentView.getScrollX();
        // With width 1000 and scrollX -600, end is 400: the parent scrolls by -399 to -999 in 400
        // ms, one pixel short of the full width.
        mScroller.startScroll(mParentView.getScrollX(), 0, -end + 1, 0, Math.abs(end));
        postInvalidate();
    }
}
