/*
 * Reload button for StarTeacherFragment. After recording the click, it loads buildStarTeacherUrl's
 * result into the inner web view, building the URL afresh on each click.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class StarTeacherReloadClickListener implements View.OnClickListener {
    final StarTeacherFragment owner;

    StarTeacherReloadClickListener(StarTeacherFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.webView.innerWebView.loadUrl(owner.buildStarTeacherUrl());
    }
}
