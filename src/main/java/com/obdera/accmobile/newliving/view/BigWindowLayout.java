/*
 * A LinearLayout that takes every touch gesture away from its children, so touches go to its own
 * onTouchEvent instead of to any child view.
 */
package com.obdera.accmobile.newliving.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/*负责拦截事件*/
public class BigWindowLayout extends LinearLayout {

    public BigWindowLayout(Context context) {
        super(context);
        initView(context);
    }

    public BigWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BigWindowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because this returns true even for ACTION_DOWN, no child ever becomes the touch target,
        // so child click listeners inside never fire.
        return true;//拦截事件;
    }
}
