/*
 * A ScrollView that takes a gesture away from its children once the finger has moved far sideways
 * while staying close vertically.
 */
package com.obdera.accmobile.course.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MScrollView extends ScrollView {
    private float lastDownX, lastDownY;

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MScrollView(Context context, AttributeSet attrs, int defStyle) {
        // Passes the context, XML attributes and style to the superclass.
        super(context, attrs, defStyle);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so scrolling this view between down and move does not
                // shift them.
                lastDownX = ev.getRawX();
                lastDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向移动明显且纵向移动较小时拦截
                return Math.abs(ev.getRawX() - lastDownX) > 150 && Math.abs(ev.getRawY() - lastDownY)
                        < 100;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
