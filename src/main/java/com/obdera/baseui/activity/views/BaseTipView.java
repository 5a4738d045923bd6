package com.obdera.baseui.activity.views;

import android.content.Context;
import android.widget.TextView;

/**
 * Page state view that shows a line of tip text; a subclass builds the view in initView and
 * assigns tipTextView there.
 */
public abstract class BaseTipView extends PageStateView {

    protected TextView tipTextView;

    public BaseTipView(Context context) {
        super(context);
    }

    public abstract void setTipText(CharSequence text);
}
