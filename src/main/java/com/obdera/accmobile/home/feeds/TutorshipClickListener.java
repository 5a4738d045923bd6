/*
 * Opens the tutorship screen from the home fragment with a "from" extra of 0, after logging the
 * tap and recording a home statistics event.
 */
package com.obdera.accmobile.home.feeds;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.activities.TutorshipActivity;
import com.obdera.accmobile.home.utils.EventStatistics;

class TutorshipClickListener implements View.OnClickListener {

    final HomeFragment host;

    TutorshipClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent();
        // The host's activity supplies the context, so this needs the fragment to be attached when
        // the click arrives.
        intent.setClass(host.getActivity(), TutorshipActivity.class);
        intent.putExtra("from", 0);
        EventStatistics.recordEvent("首页", "切换辅导");
        host.startActivity(intent);
    }
}
