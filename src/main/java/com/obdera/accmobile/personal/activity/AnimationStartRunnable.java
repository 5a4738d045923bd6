/*
 * Wraps AnimationDrawable.start() in a Runnable, so the animation begins only when the runnable is
 * executed, for example after it is posted to a view or handler.
 */
package com.obdera.accmobile.personal.activity;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable implements Runnable {
    final NetWorkActivity activity;
    final AnimationDrawable drawable;

    AnimationStartRunnable(NetWorkActivity netWorkActivity, AnimationDrawable animationDrawable) {
        this.activity = netWorkActivity;
        this.drawable = animationDrawable;
    }

    @Override
    public void run() {
        this.drawable.start();
    }
}
