/*
 * Sets the SwipeMenuView's isMenuOpen flag to true only when the opening animation finishes, not
 * when it starts.
 */
package com.obdera.accmobile.shopping.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * packageName：com.obdera.accmobile.shopping.view
 * <p>
 * 菜单打开动画结束的监听器
 */
class SwipeOpenAnimatorListener extends AnimatorListenerAdapter {
    final SwipeMenuView menuView;

    SwipeOpenAnimatorListener(SwipeMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        menuView.isMenuOpen = true;
    }
}
