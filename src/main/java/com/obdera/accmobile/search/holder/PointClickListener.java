/*
 * Reports the tap, then posts a Bundle tagged "searchFragmentPos" holding 3 on the default
 * EventBus. The factory builds PointViewHolder for view type 3, keeping the posted number equal to
 * this section's type.
 */
package com.obdera.accmobile.search.holder;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

class PointClickListener implements View.OnClickListener {
    final PointViewHolder holder;

    PointClickListener(PointViewHolder pointviewholder) {
        holder = pointviewholder;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Bundle bundle = new Bundle();
        bundle.putInt("searchFragmentPos", 3);
        EventBus.getDefault().post(bundle, "searchFragmentPos");
    }
}
