/*
 * Click handler for the course section's more row. It records the click with EventTracker, then
 * posts a Bundle holding searchFragmentPos = 1 on the default EventBus under the tag
 * searchFragmentPos.
 */
package com.obdera.accmobile.search.holder;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

class CourseMoreClickListener implements View.OnClickListener {
    final CourseSectionHolder holder;

    CourseMoreClickListener(CourseSectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Bundle bundle = new Bundle();
        bundle.putInt("searchFragmentPos", 1);
        EventBus.getDefault().post(bundle, "searchFragmentPos");
    }
}
