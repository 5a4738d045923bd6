/*
 * Click handler for the fragment's clear view. After tracking the click, it asks the fragment to
 * start downloading the checked videos, which runs through the fragment's dialog, network and
 * permission checks, then it reports a click event.
 */
package com.obdera.accmobile.note.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ClearClickListener implements View.OnClickListener {
    final VideoCacheFragment fragment;

ClearClickListener(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.fragment.startDownloadWithPermission();
        VideoCacheFragment.reportEventStatic(this.fragment, "");
    }

}
