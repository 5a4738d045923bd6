/*
 * Opens details for a tapped app in the fragment's shortcut list, after logging the click.
 */
package com.obdera.accmobile.livegroup;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.stat.event.AnalyticsEvent;
import com.obdera.accmobile.personal.bean.MoreAppInfo;

class MoreAppItemClickListener implements AdapterView.OnItemClickListener {
    final MineFragment fragment;

    MoreAppItemClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        new AnalyticsEvent<>("yytj_1", null);
        // position indexes moreAppList directly, which lines up because MoreAppListObserver builds
        // the adapter from that same list after sorting it.
        MoreAppInfo info = this.fragment.moreAppList.get(position);
        this.fragment.showAppInfo(info);
    }
}
