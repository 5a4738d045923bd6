/*
 * Reports the tap, then posts a Bundle on the default EventBus under the tag "searchFragmentPos"
 * carrying 7. That is the view type SearchTypeViewHolderFactory uses for LawViewHolder, so the
 * number and the section stay paired.
 */
package com.obdera.accmobile.search.holder;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

class LawClickListener implements android.view.View.OnClickListener {
    final LawViewHolder holder;

    LawClickListener(LawViewHolder lawviewholder) {
        holder = lawviewholder;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Bundle bundle = new Bundle();
        bundle.putInt("searchFragmentPos", 7);
        EventBus.getDefault().post(bundle, "searchFragmentPos");
    }
}
