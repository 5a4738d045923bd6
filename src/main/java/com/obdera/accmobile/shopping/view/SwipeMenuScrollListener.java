/*
 * Moves the SwipeMenuView horizontally to each animated value. The value is cast to int, so the
 * animator must produce Integer values, as ValueAnimator.ofInt does.
 */
package com.obdera.accmobile.shopping.view;

import android.animation.ValueAnimator;

/**
 * packageName：com.obdera.accmobile.shopping.view
 * <p>
 * 滑动监听器
 */
class SwipeMenuScrollListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeMenuView menuView;

    SwipeMenuScrollListener(SwipeMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int scrollX = (int) animation.getAnimatedValue();
        menuView.scrollTo(scrollX, 0);
    }
}
