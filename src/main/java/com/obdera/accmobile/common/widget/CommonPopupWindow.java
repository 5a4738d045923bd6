/*
 * Base for popups whose subclass builds the view. Both constructors get a LayoutInflater and call
 * initContentView. If that set contentView, the window is made transparent, touchable, focusable
 * and closable by outside touches, and shows that view.
 */
package com.obdera.accmobile.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Description Common Pop Window Widget
 */
public abstract class CommonPopupWindow extends PopupWindow implements View.OnClickListener {

    protected LayoutInflater inflater;

    protected View contentView;

    public CommonPopupWindow(Context context) {
        super(context);
        init(context);
    }

    public CommonPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from inside the constructor, before the subclass's own field initializers, so it may
     * use inflater but not fields the subclass declares with initial values.
     */
    protected abstract void initContentView();

    private void init(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initContentView();
        if (contentView == null) {
            return;
        }
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(contentView);
    }

    protected void setClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }
}
