package com.obdera.baseui.activity.views;

import android.content.Context;

/**
 * A title bar shown as the page's action bar; a page supplies one from createActionBar().
 */
public abstract class ActionBarView extends TitleBar {
    public ActionBarView(Context context) {
        super(context);
    }
}
