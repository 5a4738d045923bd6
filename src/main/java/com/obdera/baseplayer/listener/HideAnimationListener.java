package com.obdera.baseplayer.listener;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a view (GONE) once its out animation ends; the counterpart of
 * {@link VisibilityAnimationListener}.
 */
public class HideAnimationListener implements Animation.AnimationListener {
    private View view;

    public HideAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * The view stays visible while the out animation plays and is hidden only at the end.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
