/*
 * Handles clicks on the area header that AreaLawFragment registers: each click is logged through
 * EventTracker, then AreaListActivity is started with the fragment's context.
 */
package com.obdera.accmobile.taxrule.browse;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.taxrule.activity.AreaListActivity;

class AreaClickListener implements View.OnClickListener {
    final AreaLawFragment owner;

    AreaClickListener(AreaLawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.startActivity(new Intent(owner.getContext(), AreaListActivity.class));
    }
}
