/*
 * Click handler for the Q&A section's more row. It records the click with EventTracker, then posts
 * a Bundle holding searchFragmentPos = 5 on the default EventBus under the tag searchFragmentPos.
 */
package com.obdera.accmobile.search.holder;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

class QaMoreClickListener implements View.OnClickListener {
    final QaSectionHolder holder;

    QaMoreClickListener(QaSectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Bundle bundle = new Bundle();
        bundle.putInt("searchFragmentPos", 5);
        EventBus.getDefault().post(bundle, "searchFragmentPos");
    }
}
