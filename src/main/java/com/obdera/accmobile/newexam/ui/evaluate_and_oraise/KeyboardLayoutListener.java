/*
 * Watches layout passes of the comment screen's root view to detect the soft keyboard closing, and
 * then clears the activity's replying flag so that the next send posts a new comment.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * 监听键盘高度的变化
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StudentEvaluateActivity activity;

    KeyboardLayoutListener(StudentEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        // 获取当前根视图在屏幕上显示的大小
        Rect r = new Rect();
        activity.rootLayout.getWindowVisibleDisplayFrame(r);
        int height = activity.rootLayout.getRootView().getHeight();
        // This is the number of pixels below the visible frame. For example, a root height of 1920
        // with a bottom of 1920 gives 0 (keyboard closed), and a bottom of 1120 gives 800
        // (keyboard open).
        int heightDifference = height - r.bottom;
        if (heightDifference <= 150) {// 不大于150，软件盘收起了
            // 软件盘收起了的时候
            activity.replying = false;
        }
    }
}
