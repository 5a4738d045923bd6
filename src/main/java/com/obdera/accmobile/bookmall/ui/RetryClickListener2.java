package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.allcatch.click.ClickCatcher;

class RetryClickListener2 implements View.OnClickListener {

    final BookDetailFragment fragment;

    RetryClickListener2(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The click is passed to ClickMonitor first. The event is tracked only when a product is
        // loaded, because the name is taken from it.
        ClickCatcher.onClick(view);
        if (this.fragment.product != null) {
            EventTracker.trackBackClick(this.fragment.product.getProductName());
        }
    }
}
