/*
 * Lets the user drag two child LinearLayouts, looked up by id once inflation finishes, anywhere
 * inside this RelativeLayout. Touch events go to a ViewDragHelper through onInterceptTouchEvent
 * and onTouchEvent, and its callback keeps each child fully inside the parent. On release, the
 * dropped position is written into the child's margins so later layout passes keep the child where
 * it was left.
 */
package com.obdera.accmobile.newliving.view.dragview;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;

/**
 * 类说明：
 * 左右滑动、上下滑动布局
 */
public class NewLiveDragLayout extends RelativeLayout {

    private LinearLayout tvDrag;
    private LinearLayout tv;

    public NewLiveDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The helper below is built before this method runs, but both fields stay null until now,
        // so tryCaptureView captures nothing before inflation completes.
        tvDrag = (LinearLayout) findViewById(R.id.fullScreen_rootView);
        tv = (LinearLayout) findViewById(R.id.portrait_rootView);
    }

    ViewDragHelper dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == tv || child == tvDrag;
        }

        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the child's left edge between 0 and parent width minus child width; with width
            // 1080 and child 300, left 900 becomes 780 and left -20 becomes 0.
            if (left > NewLiveDragLayout.this.getWidth() - child.getMeasuredWidth()) {
                return NewLiveDragLayout.this.getWidth() - child.getMeasuredWidth();
            } else if (left < 0) {
                return 0;
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (top > NewLiveDragLayout.this.getHeight() - child.getMeasuredHeight()) {
                return NewLiveDragLayout.this.getHeight() - child.getMeasuredHeight();
            } else if (top < 0) {
                return 0;
            }
            return top;
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Copies the dropped left and top into the margins, so a later relayout places the
            // child at the drop point instead of moving it back.
            LayoutParams params = (LayoutParams) releasedChild.getLayoutParams();
            params.leftMargin = releasedChild.getLeft();
            params.topMargin = releasedChild.getTop();
            releasedChild.setLayoutParams(params);
        }
    });


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps this layout receiving the rest of the gesture after ACTION_DOWN,
        // which the helper needs in order to track the drag.
        return true;
    }

}
