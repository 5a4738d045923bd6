package com.obdera.startup.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obdera.framework.util.UiUtil;

public class BaseLinearLayout extends LinearLayout {
    protected Context context;

    public BaseLinearLayout(Context context) {
        super(context);
        setContext(context);
        initView(context);

    }

    private void setContext(Context context) {
        this.context = context;
    }

    public int scaleDp(int value) {
        return (int) (value * UiUtil.scaleX);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        initView(context);
    }

    protected void initView(Context context) {

    }
}
