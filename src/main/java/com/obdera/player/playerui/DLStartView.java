/*
 * Abstract base for a start screen. Every constructor calls initView. setContentView inflates a
 * layout resource into this view and then calls onViewInflated.
 */
package com.obdera.player.playerui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class DLStartView extends RelativeLayout {

    /**
     * 面向开发者，初始化控件操作
     */
    public abstract void initView();

    /**
     * 界面被初始化完成
     */
    public abstract void onViewInflated();

    /**
     * initView runs inside this superclass constructor, so a subclass's own field initializers
     * have not run yet when it is called.
     */
    public DLStartView(Context context) {
        super(context);
        initView();
    }

    public DLStartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public DLStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public void setContentView(int resid) {
        inflate(getContext(), resid, this);
        onViewInflated();
    }


}
