/*
 * Animation listener that makes its view VISIBLE once the animation ends, and does nothing on
 * start or repeat. SlideAnimator attaches it to its slide-in animations.
 */
package com.obdera.baseplayer.listener;

import android.view.View;
import android.view.animation.Animation;

public class VisibilityAnimationListener implements Animation.AnimationListener {
    private View view;

    public VisibilityAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Because this runs at the end, a view that isn't already visible changes state only after
        // its animation finishes.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
