/*
 * Click handler for a group's check icon that records the click through AutoTrackHelper, then
 * passes its captured part to the owning adapter's listener if one is set.
 */
package com.obdera.accmobile.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.AutoTrackHelper;
import com.obdera.accmobile.course.entity.VideoPart;

class VideoPartClickListener implements View.OnClickListener {

    final VideoPart part;
    final DownloadVideoAdapter owner;

    VideoPartClickListener(DownloadVideoAdapter owner, VideoPart part) {
        this.owner = owner;
        this.part = part;
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.onClick(v);

        if (owner.listener != null) {
            owner.listener.onPartClick(part);
        }
    }
}
