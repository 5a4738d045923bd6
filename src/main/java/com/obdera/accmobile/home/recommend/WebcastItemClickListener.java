/*
 * Opens the webcast detail screen for a tapped live item of FeedsTabLiveItemHolder, passing the
 * item converted by the holder's toWebCastBean. Before starting it, the listener tracks a
 * live-click event. The event holds the home page, default module, the holder's page tag, title,
 * start time, teacher, type and whether the price is zero. The target-index slot is filled only
 * when the holder has a page tag.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.home.activities.WebcastDetailActivity;
import com.obdera.accmobile.home.entity.FeedsTabLiveInfo;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.log.Logger;

class WebcastItemClickListener implements View.OnClickListener {
    final FeedsTabLiveItemHolder owner;
    final FeedsTabLiveInfo.FeedsTabLiveInfoItem item;
    final int position;

    WebcastItemClickListener(FeedsTabLiveItemHolder owner, FeedsTabLiveInfo.FeedsTabLiveInfoItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    public void onClick(View v) {
        ClickTracker.onClick(v);
        // A null item does nothing beyond the click record.
        if (item != null) {
            Intent intent = new Intent(owner.context, WebcastDetailActivity.class);
            intent.putExtra("webCastBean", owner.toWebCastBean(item));
            // Free means a price of exactly 0, sent as the string "true" or "false".
            boolean isFree = item.getPrice() == 0;
            if (EmptyChecker.isEmpty(owner.pageTag)){
                Logger.debug("FeedsTabLiveItemHolder", "live analaysis over tabName = " + EventStatistics.getDefaultModule() + "  module = " + owner.pageTag );

                EventStatistics.trackLiveClick("首页", EventStatistics.getDefaultModule(),owner.pageTag,item.getTitle(),item.getStarttime(),item.getTeacherName(),
                        String.valueOf(item.getType()),"","", String.valueOf(isFree), "", "");

            }else {
                // The target index joins the page type and the 1-based position; for example, a
                // page type of 5 at position 1 gives "5-2".
                String targetIndex = owner.pageType + "-" + (position + 1);
                Logger.debug("FeedsTabLiveItemHolder", "live analaysis over tabName = " + EventStatistics.getDefaultModule() + "  module = " + owner.pageTag + " targetIndex = " + targetIndex);

                EventStatistics.trackLiveClick("首页", EventStatistics.getDefaultModule(),owner.pageTag,item.getTitle(),item.getStarttime(),item.getTeacherName(),
                        String.valueOf(item.getType()),"","", String.valueOf(isFree), "", targetIndex);
            }

            owner.context.startActivity(intent);
        }
    }
}
