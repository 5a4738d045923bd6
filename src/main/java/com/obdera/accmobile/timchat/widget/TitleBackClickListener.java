/*
 * Back-button handler for a TemplateTitle: it logs the click, then finishes the activity hosting
 * the title bar, whose context must be an Activity.
 */
package com.obdera.accmobile.timchat.widget;

import android.app.Activity;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TitleBackClickListener implements View.OnClickListener {
    final TemplateTitle titleBar;

    TitleBackClickListener(TemplateTitle titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        ((Activity) titleBar.getContext()).finish();
    }
}
