/*
 * Scan button handler on the home screen: it logs the tap, records a home statistics event and
 * starts the scan screen from the host fragment.
 */
package com.obdera.accmobile.home.feeds;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.scan.ui.ScanMainActivity;

class ScanEntryClickListener implements View.OnClickListener {

    final HomeFragment host;

    ScanEntryClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        EventStatistics.recordEvent("首页", "扫码");
        // The intent uses host.getActivity() as its context, so the click must arrive while the
        // fragment is attached.
        host.startActivity(new Intent(host.getActivity(), ScanMainActivity.class));
    }
}
