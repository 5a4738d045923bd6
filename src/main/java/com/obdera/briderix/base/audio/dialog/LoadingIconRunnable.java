/*
 * Main-thread step of AudioFloatView.setLoading(true): it puts the loading drawable in the flag
 * view and starts its animation unless already running.
 */
package com.obdera.briderix.base.audio.dialog;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

class LoadingIconRunnable implements Runnable {
    final AudioFloatView view;
    final Drawable drawable;
    LoadingIconRunnable(AudioFloatView view,Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        view.flagView.setImageDrawable(drawable);
        // The drawable has to implement Animatable, or this cast throws.
        Animatable animatable = (Animatable) drawable;
        if (animatable != null && !animatable.isRunning()) {
            animatable.start();
        }
    }
}
