/*
 * Sets the activity's userScrolling flag on each down or move event on the list, and returns false
 * so the RecyclerView still handles the touch and scrolls normally.
 */
package com.obdera.accmobile.mall.malldetails.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下或移动时标记用户正在滑动列表
 */
class MallTouchScrollListener implements View.OnTouchListener {
    final MallDetailsActivity activity;

    MallTouchScrollListener(MallDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            activity.userScrolling = true;
        }
        return false;
    }
}
