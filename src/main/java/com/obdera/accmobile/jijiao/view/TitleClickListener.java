package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Tap on a title bar's title: shows the whole title, which the bar may cut short.
 */
class TitleClickListener implements View.OnClickListener {
    final TitleBar titleBar;
    final Context context;

    TitleClickListener(TitleBar titleBar, Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (titleBar.titleView != null && !TextUtils.isEmpty(titleBar.titleView.getText())) {
            Toast.makeText(context, titleBar.titleView.getText(), Toast.LENGTH_SHORT).show();
        }
    }
}
