/*
 * Handles a click by logging it with EventTracker and opening CareSubjectExpandActivity from the
 * third-column fragment.
 */
package com.obdera.accmobile.home.feeds;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.activities.CareSubjectExpandActivity;

class CareSubjectClickListener implements View.OnClickListener {
    final ThirdColumnFragment fragment;

    CareSubjectClickListener(ThirdColumnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Intent intent = new Intent(fragment.getActivity(), CareSubjectExpandActivity.class);
        // Started through the fragment with request code 1, so the result is delivered to the
        // fragment's own onActivityResult rather than to the activity's.
        fragment.startActivityForResult(intent, 1);
    }
}
