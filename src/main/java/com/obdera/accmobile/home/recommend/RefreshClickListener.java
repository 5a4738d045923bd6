/*
 * Click handler for a NewsBannerHolder that reports the click to ClickTracker and then asks the
 * holder to request its messages again.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class RefreshClickListener implements View.OnClickListener {
    final NewsBannerHolder holder;

    RefreshClickListener(NewsBannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        holder.loadSpecMessage();
    }
}
