package com.obdera.accmobile.home.widget;

import android.view.View;

/**
 * Passes a click on a marquee item, with the item its view is tagged with, to the factory's item
 * listener, if one is set.
 */
class MarqueeViewClickListener implements View.OnClickListener {
    final MarqueeFactory factory;

    MarqueeViewClickListener(MarqueeFactory factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        if (factory.itemClickListener != null && v.getTag() instanceof MarqueeFactory.MarqueeItem) {
            factory.itemClickListener.onItemClick((MarqueeFactory.MarqueeItem) v.getTag());
        }
    }
}
