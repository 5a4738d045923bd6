/*
 * Reports the tap, then posts a Bundle tagged "searchFragmentPos" with the value 8 on the default
 * EventBus. 8 is the view type the factory maps to LiveViewHolder, so both must change together.
 */
package com.obdera.accmobile.search.holder;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

class LiveClickListener implements android.view.View.OnClickListener {
    final LiveViewHolder holder;

    LiveClickListener(LiveViewHolder liveviewholder) {
        holder = liveviewholder;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Bundle bundle = new Bundle();
        bundle.putInt("searchFragmentPos", 8);
        EventBus.getDefault().post(bundle, "searchFragmentPos");
    }
}
