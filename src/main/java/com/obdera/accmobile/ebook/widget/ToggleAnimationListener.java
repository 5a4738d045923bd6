/*
 * Sets the owning menu's isAnimating flag while the animation plays and clears it when the
 * animation ends. Visibility is left to the caller, and repeats are ignored.
 */
package com.obdera.accmobile.ebook.widget;

import android.view.animation.Animation;

/**
 * 阅读设置界面切换显示动画监听
 */
class ToggleAnimationListener implements Animation.AnimationListener {
    final ReadMenuView owner;

    ToggleAnimationListener(ReadMenuView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
