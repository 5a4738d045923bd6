/*
 * Reports the tap, then posts a Bundle tagged "searchFragmentPos" holding 4 on the default
 * EventBus. 4 is the view type the factory uses for TeacherViewHolder, so this value follows that
 * mapping.
 */
package com.obdera.accmobile.search.holder;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

class TeacherClickListener implements android.view.View.OnClickListener {
    final TeacherViewHolder holder;

    TeacherClickListener(TeacherViewHolder teacherviewholder) {
        holder = teacherviewholder;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Bundle bundle = new Bundle();
        bundle.putInt("searchFragmentPos", 4);
        EventBus.getDefault().post(bundle, "searchFragmentPos");
    }
}
