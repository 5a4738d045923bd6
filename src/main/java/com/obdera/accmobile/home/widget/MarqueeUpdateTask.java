package com.obdera.accmobile.home.widget;

/**
 * Applies the list a marquee was waiting for, once its in-animation has ended.
 */
class MarqueeUpdateTask implements Runnable {
    final MarqueeAnimationListener owner;

    MarqueeUpdateTask(MarqueeAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.updateData(owner.items);
    }
}
