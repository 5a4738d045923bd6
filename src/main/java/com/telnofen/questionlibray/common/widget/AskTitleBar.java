package com.telnofen.questionlibray.common.widget;

import android.content.Context;

import com.obdera.accmobile.app.ui.widget.TitleBarView;

/**
 * Title bar of the ask and answer screens: back button, title and a button on the right.
 */
public class AskTitleBar extends TitleBarView {

    public AskTitleBar(Context context) {
        super(context);
    }
}
