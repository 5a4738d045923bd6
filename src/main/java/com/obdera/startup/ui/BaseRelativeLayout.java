/*
 * RelativeLayout counterpart of BaseLinearLayout: stores its context and calls the overridable
 * initView from both constructors.
 */
package com.obdera.startup.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BaseRelativeLayout extends RelativeLayout {
    protected Context context;

    public BaseRelativeLayout(Context context) {
        super(context);
        setContext(context);
        initView(context);

    }

    private void setContext(Context context) {
        this.context = context;
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        initView(context);

    }

    /**
     * Empty hook; a subclass field assigned here must have no initializer, or that initializer
     * overwrites it once super returns.
     */
    protected void initView(Context context) {

    }
}
