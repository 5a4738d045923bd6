/*
 * Click handler for the news section's more row. It records the click with EventTracker, then
 * posts a Bundle holding searchFragmentPos = 6 on the default EventBus under the tag
 * searchFragmentPos.
 */
package com.obdera.accmobile.search.holder;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

class NewsMoreClickListener implements View.OnClickListener {
    final NewsSectionHolder holder;

    NewsMoreClickListener(NewsSectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Bundle bundle = new Bundle();
        bundle.putInt("searchFragmentPos", 6);
        EventBus.getDefault().post(bundle, "searchFragmentPos");
    }
}
