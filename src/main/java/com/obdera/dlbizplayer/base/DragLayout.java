/*
 * Hosts exactly one child, the small video window, and lets the user drag it around inside the
 * layout with a ViewDragHelper. The callback keeps the child within padding plus its margins while
 * dragging. When the finger lifts, the child settles to the left or right edge, keeping its
 * vertical position, according to which half of the layout the finger lifted in. onTouchEvent
 * records that side in snapToLeft before passing the event on to the helper, and computeScroll
 * drives the settle animation frame by frame.
 */
package com.obdera.dlbizplayer.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * description: 处理小视频拖动的layout
 */

public class DragLayout extends FrameLayout {
    /**
     * Set only in onFinishInflate, so the layout must be inflated from XML with its single child.
     */
    private View childView;
    private ViewDragHelper dragHelper;
    /**
     * Written on ACTION_UP in onTouchEvent and read in onViewReleased during the same event.
     */
    private boolean snapToLeft;


    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the hosted child can be dragged.
            return child == childView;
        }

        /**
         * 处理水平方向上的移动
         * child  当前正在被拖动的子View的引用
         * left   表示ViewDragHelper认为你想让当前left的位置
         * dx     本次拖动到left的距离
         * return 表示你真正想让child的left变成的值
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Without layout params only the padding bounds the child; with them, the margins
            // narrow the range too.
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams == null) {
                if (getPaddingLeft() > left) {
                    return getPaddingLeft();
                }
                if (getWidth() - child.getWidth() - getPaddingRight() < left) {
                    return getWidth() - child.getWidth() - getPaddingRight();
                }
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
                // Example: width 1080, child 300, padding 0, margins 16 gives a left range of 16
                // to 764, so a requested left of 800 becomes 764.
                if (getPaddingLeft() + params.leftMargin > left) {
                    return getPaddingLeft() + params.leftMargin;
                }
                if (getWidth() - child.getWidth() - getPaddingRight() - params.rightMargin < left) {
                    return getWidth() - child.getWidth() - getPaddingRight() - params.rightMargin;
                }
            }
            return left;
        }

        /**
         * 处理竖直方向上的移动
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams == null) {
                if (getPaddingTop() > top) {
                    return getPaddingTop();
                }
                if (getHeight() - child.getHeight() - getPaddingBottom() < top) {
                    return getHeight() - child.getHeight() - getPaddingBottom();
                }

            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
                // Same clamping as the horizontal case, using top and bottom padding and margins.
                if (getPaddingTop() + params.topMargin > top) {
                    return getPaddingTop() + params.topMargin;
                }

                if (getHeight() - child.getHeight() - getPaddingBottom() - params.bottomMargin < top) {
                    return getHeight() - child.getHeight() - getPaddingBottom() - params.bottomMargin;
                }
            }
            return top;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }

        /**
         * 此方法在你松手之后调用，一般在这个方法去处理，让view自动回到屏幕边缘
         *
         * @param releasedChild 表示被松手的子View
         * @param xvel          表示x方向上的速度矢量
         * @param yvel          表示y方向上的速度矢量
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            ViewGroup.LayoutParams layoutParams = releasedChild.getLayoutParams();
            if (layoutParams == null) {
                // Only x changes when settling; y stays at the child's current position.
                if (snapToLeft) {
                    dragHelper.settleCapturedViewAt(getPaddingLeft(), (int) releasedChild.getY());
                } else {
                    dragHelper.settleCapturedViewAt(getWidth() - releasedChild.getWidth() - getPaddingRight(), (int) releasedChild.getY());
                }
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) releasedChild.getLayoutParams();
                if (snapToLeft) {
                    dragHelper.settleCapturedViewAt(getPaddingLeft() + params.leftMargin, (int) releasedChild.getY());
                } else {
                    dragHelper.settleCapturedViewAt(getWidth() - releasedChild.getWidth() - getPaddingRight() - params.rightMargin, (int) releasedChild.getY());
                }
            }
            // Starts the redraw loop that computeScroll keeps going until the settle finishes.
            invalidate();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper start a drag that begins on the clickable child
            // once the touch slop is passed.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }
    }

    public DragLayout(Context context) {
        super(context);
        initDragHelper();
    }


    /**
     * Keeps requesting redraws for as long as dragHelper.continueSettling(true) returns true.
     */
    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            // Each invalidate leads back to computeScroll, which advances the settle started in
            // onViewReleased.
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Zero or several children fail fast at inflation time.
        if (getChildCount() != 1) {
            throw new IllegalStateException("DragLayout can host only one direct child");
        }
        childView = getChildAt(0);
        // Making the child clickable lets it receive touch streams, which the helper needs to
        // capture it.
        childView.setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when a drag starts; after that the gesture's events come to
        // onTouchEvent.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //解决点击问题
                performClick();
                // When the child sits away from both edges, the helper gets the down event and
                // this view claims the gesture.
                if (handleEdgeTouch(event)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Must be set before processTouchEvent below, because the helper calls
                // onViewReleased while handling this up event. Example: width 1080 and release at
                // x = 500 gives 500 < 540, so the child snaps left.
                snapToLeft = event.getX() < (getWidth() / 2);
                break;
        }
        dragHelper.processTouchEvent(event);
        // Only the edge-case down above reports the event as consumed.
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void initDragHelper() {
        // A sensitivity of 1f leaves the helper's touch slop at the system default.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public DragLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }


    private boolean handleEdgeTouch(MotionEvent ev) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) childView.getLayoutParams();
        if (params == null) {
            // The positions are compared exactly. Example: width 1080, no padding or margins,
            // child width 300 at x = 200 gives 200 ≠ 0 and 500 ≠ 1080, so this returns true; at x
            // = 780 the right edge gives 1080 and it returns false.
            if (childView.getX() - getPaddingLeft() != 0 && childView.getX() + childView.getWidth() + getPaddingRight() != getWidth()) {
                dragHelper.processTouchEvent(ev);
                return true;
            }
        } else {
            if (childView.getX() - getPaddingLeft() - params.leftMargin != 0 && childView.getX() + childView.getWidth() + getPaddingRight() + params.rightMargin != getWidth()) {
                dragHelper.processTouchEvent(ev);
                return true;
            }
        }
        return false;
    }

    public DragLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }


}
