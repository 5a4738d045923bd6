/*
 * Opens DownloadEndActivity for a finished course tapped in CacheFragment's list, passing the
 * Cware and the media type as extras.
 */
package com.obdera.accmobile.note.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.DownloadEndActivity;
import com.obdera.accmobile.coursenew.entity.Cware;

class DownloadedItemClickListener implements AdapterView.OnItemClickListener {
    final CacheFragment fragment;

    DownloadedItemClickListener(CacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // The position indexes cachedCwares directly. This holds because refreshList builds the
        // list adapter from that same list, and onResume reloads both together.
        Cware down_cware = fragment.cachedCwares.get(position);
        Intent intent = new Intent(fragment.getActivity(), DownloadEndActivity.class);
        intent.putExtra("downloadCware", down_cware);
        intent.putExtra("mediaType", fragment.mediaType);
        fragment.startActivity(intent);
    }
}
