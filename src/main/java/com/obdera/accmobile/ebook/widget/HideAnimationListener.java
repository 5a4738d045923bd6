/*
 * Marks the owning menu as animating while a hide animation runs. When the animation ends, it
 * clears the mark and makes the root view INVISIBLE, which keeps its layout space.
 */
package com.obdera.accmobile.ebook.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * 阅读设置界面隐藏动画监听
 */
class HideAnimationListener implements Animation.AnimationListener {
    final ReadMenuView owner;

    HideAnimationListener(ReadMenuView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.isAnimating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.isAnimating = false;
        owner.rootView.setVisibility(View.INVISIBLE);
    }
}
