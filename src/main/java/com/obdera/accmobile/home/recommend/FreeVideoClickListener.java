/*
 * Opens the free video player for one video in the default mode, passing its title, url, brief and
 * summary. Before that it logs the click and tracks it with the current tab and the video's title
 * and creation time.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.newplayer.video.free.FreePlayerActivity;
import com.obdera.framework.log.Logger;

class FreeVideoClickListener implements View.OnClickListener {
    final FreeVideoViewHolder viewHolder;
    final FreeVideo video;

    FreeVideoClickListener(FreeVideoViewHolder viewHolder, FreeVideo video) {
        this.viewHolder = viewHolder;
        this.video=video;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The context comes from the owning holder's item view.
        Intent intent = new Intent(this.viewHolder.context, FreePlayerActivity.class);
        intent.putExtra("title", this.video.getTitle());
        intent.putExtra("url", this.video.getUrl());
        intent.putExtra("brief", this.video.getBrief());
        intent.putExtra("summary", this.video.getSummary());
        intent.putExtra("from", FreePlayerActivity.defaultMode);
        Logger.debug("analaysis", "FamousTeacher tab name = " + EventStatistics.getCurrentTab());
        // Tracking runs before the activity starts, and the trailing fields are sent as empty
        // strings.
        EventStatistics.trackLiveVideoClick("首页", EventStatistics.getCurrentTab(), this.video.getTitle(), this.video.getCreateTime(), "", "", "", "", "", "");
        this.viewHolder.context.startActivity(intent);
    }
}
