/*
 * A vertical LinearLayout that intercepts every touch event, so its children never receive touches
 * and all gestures go to this view's own onTouchEvent.
 */
package com.obdera.accmobile.newexam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.entity.Option;

import java.util.ArrayList;
import java.util.List;

public class SimpleQuesView extends LinearLayout {
    private int optionMargin;
    private List<Option> options = new ArrayList<>();
    private Context context;

    public SimpleQuesView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SimpleQuesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
    }

    private void initView() {
        // The option margin is read from the dimension resources once, at construction.
        this.optionMargin = getResources().getDimensionPixelOffset(R.dimen.option_margin);
        setOrientation(LinearLayout.VERTICAL);
        setEnabled(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning true on ACTION_DOWN already keeps every child from receiving that gesture.
        return true;
    }
}
