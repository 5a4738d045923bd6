/*
 * Opens DownloadEndActivity for the courseware tapped in DownloadMyActivity's list and passes that
 * Cware as the "downloadCware" extra.
 */
package com.obdera.accmobile.course.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursenew.entity.Cware;

class CwareItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadMyActivity activity;

    CwareItemClickListener(final DownloadMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 打点
        EventTracker.logItemClick(this, parent, view, position, id);
        // position indexes cwareList directly, so the rows the list shows must keep the same order
        // and count as cwareList or the wrong Cware is sent.
        Cware cware = activity.cwareList.get(position);
        Intent intent = new Intent(activity.context, DownloadEndActivity.class);
        intent.putExtra("downloadCware", cware);
        activity.startActivity(intent);
    }
}
