package com.obdera.baseui.activity.views;

import android.content.Context;

/**
 * The view a page shows while it loads; its title is the loading message.
 */
public abstract class LoadingView extends TextTitleBar {

    public LoadingView(Context context) {
        super(context);
    }
}
