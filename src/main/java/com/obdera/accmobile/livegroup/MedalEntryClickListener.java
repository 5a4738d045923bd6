/*
 * Click handler for the medal entry on the user profile. It logs the click with EventTracker and
 * starts InfoMedalActivity from the fragment, with no sign-in check and no extras.
 */
package com.obdera.accmobile.livegroup;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.activities.InfoMedalActivity;

class MedalEntryClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;

    MedalEntryClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent(fragment.context, InfoMedalActivity.class);
        fragment.startActivity(intent);
    }

}
