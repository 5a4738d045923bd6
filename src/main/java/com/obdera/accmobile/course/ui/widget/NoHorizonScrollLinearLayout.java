/*
 * A LinearLayout that stops its parent from intercepting touches for the whole gesture and keeps
 * mostly horizontal moves from its children.
 */
package com.obdera.accmobile.course.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NoHorizonScrollLinearLayout extends LinearLayout {
    private int lastX;
    private int lastY;


    public NoHorizonScrollLinearLayout(Context context) {
        this(context, null);
    }

    public NoHorizonScrollLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoHorizonScrollLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获取当前手指位置
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // From the first touch, the parent may not intercept, so it cannot take the
                // gesture over.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // For example, last (10, 10) and now (30, 15) give dx 20 > dy 5, so the move is
                // consumed without reaching the children. lastX and lastY are then not updated, so
                // the next delta is measured from the last dispatched point.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Hands interception back to the parent when the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(ev);
    }


}
