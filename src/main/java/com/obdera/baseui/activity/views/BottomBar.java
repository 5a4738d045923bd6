package com.obdera.baseui.activity.views;

import android.content.Context;

/**
 * A bar a screen may show below its content, made by the screen's createBottomBar().
 */
public abstract class BottomBar extends PageStateView {

    public BottomBar(Context context) {
        super(context);
    }
}
