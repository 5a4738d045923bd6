package com.obdera.framework.utils;

import android.view.View;

import com.obdera.framework.util.UiUtil;

/**
 * Touch-area helper: widens the area a small view answers to (see {@link UiUtil#expandTouchArea}).
 */
public class AreaUtils {

    /**
     * Extends the view's touch area by the given pixels on each side.
     */
    public static void expandTouchArea(View view, int top, int bottom, int left, int right) {
        UiUtil.expandTouchArea(view, top, bottom, left, right);
    }
}
