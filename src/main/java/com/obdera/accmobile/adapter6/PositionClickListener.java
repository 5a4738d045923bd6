/*
 * Click handler for one sign-in row: it records the click with EventTracker, then reports its
 * fixed position to whatever listener SignStudentAdapter holds at click time.
 */
package com.obdera.accmobile.adapter6;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 带有位置的点击事件监听
 */
class PositionClickListener implements View.OnClickListener {
    final int position;
    final SignStudentAdapter parent;

    PositionClickListener(SignStudentAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.parent.listener.onStudentClick(position);
    }
}
