/*
 * Marks the SwipeMenuView menu as closed once the closing animation ends. While the animation
 * runs, isMenuOpen still holds its previous value.
 */
package com.obdera.accmobile.shopping.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * packageName：com.obdera.accmobile.shopping.view
 * <p>
 * 菜单关闭动画结束的监听器
 */
class SwipeCloseAnimatorListener extends AnimatorListenerAdapter {
    final SwipeMenuView menuView;

    SwipeCloseAnimatorListener(SwipeMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        menuView.isMenuOpen = false;
    }
}
