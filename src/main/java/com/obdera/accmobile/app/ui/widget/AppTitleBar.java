package com.obdera.accmobile.app.ui.widget;

import android.content.Context;

/**
 * The app's plain title bar: a back button on the left, the title, and a right button.
 */
public class AppTitleBar extends TwoButtonTitleView {

    public AppTitleBar(Context context) {
        super(context);
    }
}
