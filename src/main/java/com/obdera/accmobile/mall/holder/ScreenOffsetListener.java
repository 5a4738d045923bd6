/*
 * A one-shot layout listener that stores priceView's screen position in holder.location. The y
 * value is shifted up by the status bar height, taken from the activity window's visible frame, or
 * 20 when that is not available.
 */
package com.obdera.accmobile.mall.holder;

import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.view.Window;

class ScreenOffsetListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MallDetailHolder holder;

    ScreenOffsetListener(MallDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Removing the listener makes this run once. Below API 16 it stays registered and
            // recomputes the location on every layout pass.
            holder.priceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        holder.priceView.getLocationOnScreen(holder.location);
        int[] contentLayoutLocation = new int[2];
        holder.contentLayout.getLocationOnScreen(contentLayoutLocation);
        //获取状态栏高度
        int statusHeight = 0;
        if (holder.activity != null) {
            Window window = holder.activity.getWindow();
            Rect rect = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            statusHeight = rect.top;
        }
        //取不到状态栏高度时使用默认值
        if (statusHeight <= 0) {
            // Example: a frame top of 63 turns a y of 500 into 437; without a frame top, 20 is
            // used and the y becomes 480.
            statusHeight = 20;
        }
        //减去状态栏高度
        holder.location[1] = holder.location[1] - statusHeight;
    }
}
