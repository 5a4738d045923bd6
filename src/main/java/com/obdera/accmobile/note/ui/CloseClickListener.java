/*
 * When tapped, finishes the activity hosting the video cache screen and reports a close event
 * through VideoCacheFragment.
 */
package com.obdera.accmobile.note.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CloseClickListener implements View.OnClickListener {
    final VideoCacheFragment fragment;

    CloseClickListener(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        fragment.getActivity().finish();
        VideoCacheFragment.reportEventStatic(fragment, "关闭");
    }
}
