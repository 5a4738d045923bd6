/*
 * Defers a marquee data change until the MarqueeView's in-animation ends. The first end event
 * posts a MarqueeUpdateTask, built from this listener with its factory and new item list, to a
 * Handler; later end events are ignored.
 */
package com.obdera.accmobile.home.widget;

import android.os.Handler;
import android.view.animation.Animation;

import java.util.List;

class MarqueeAnimationListener implements Animation.AnimationListener {

    final MarqueeFactory adapter;
    final List items;
    boolean handled;

    MarqueeAnimationListener(MarqueeFactory marqueeFactory, List list) {
        adapter = marqueeFactory;
        items = list;
        handled = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // new Handler() binds to the calling thread's Looper, so the task runs on that thread
        // after this callback returns. The handled flag keeps the update to one run even if the
        // animation ends again later.
        if (!handled) {
            new Handler().post(new MarqueeUpdateTask(this));
            handled = true;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
