/*
 * Scrolls the SwipeMenuView to each animated x offset with y fixed at 0. The cast to int requires
 * an animator producing Integer values, such as ValueAnimator.ofInt.
 */
package com.obdera.accmobile.shopping.view;

import android.animation.ValueAnimator;

/**
 * packageName：com.obdera.accmobile.shopping.view
 * <p>
 * 菜单滑动动画的滚动监听器
 */
class SwipeScrollListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeMenuView menuView;

    SwipeScrollListener(SwipeMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int scrollX = (int) animation.getAnimatedValue();
        menuView.scrollTo(scrollX, 0);
    }
}
