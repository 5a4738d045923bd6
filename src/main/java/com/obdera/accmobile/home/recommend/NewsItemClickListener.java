/*
 * Opens the H5 detail screen for a tapped news item, passing the item converted by
 * NewsHolder.toInforBean. Before starting the screen, it records a signed-in user's view through
 * the holder's shared browsing-record request. It also tracks an article-click event with the
 * 1-based position.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.activities.InfoH5DetailNewAcitivty;
import com.obdera.accmobile.home.entity.HomeRecommentItem;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.framework.log.Logger;

class NewsItemClickListener implements View.OnClickListener {
    final NewsHolder owner;
    final HomeRecommentItem item;
    final int position;

    NewsItemClickListener(NewsHolder owner, HomeRecommentItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    public void onClick(View v) {
        ClickTracker.onClick(v);
        Intent intent = new Intent(owner.context, InfoH5DetailNewAcitivty.class);
        intent.putExtra("inforBean", owner.toInforBean(item));

        // Tracking uses a 1-based index, so position 0 is sent as "1".
        int index = position + 1;
        Logger.debug("analaysis", "new analaysis index = " + index);
        if (SessionFacade.isSignedIn()) {
            //请求记录浏览接口
            if (owner.recordRequest == null) {
                // The response goes to GlanceRecordCallback.
                owner.recordRequest = new ApiRequest(HomeRequestType.INSERT_RECORD_GLANCE, new GlanceRecordCallback(this), 1);
            }
            owner.recordRequest.getRequestType().addParam("newsID", String.valueOf(item.getId()));
            owner.recordRequest.getRequestType().addParam("flag", "2");
            owner.recordRequest.execute();
        }
        // Only the title, publish date and index are filled; the other event fields are empty
        // strings.
        EventStatistics.trackArticleClick("首页", EventStatistics.getDefaultModule(),
                EventStatistics.getCurrentModule(), item.getTitle(), "",
                item.getPublishDate(), "", "", String.valueOf(index));
        // The detail screen starts whether or not the user is signed in.
        owner.context.startActivity(intent);
    }


}
