/*
 * Handles a click on a news row of a NewsItemHolder2. It builds the detail-page intent from the
 * item converted by the holder, and for a signed-in user it sends an INSERT_RECORD_GLANCE request
 * with the item's id. It then sends an article-click analytics event and starts the page last,
 * after the request and the event have been sent.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.home.activities.InfoH5DetailNewAcitivty;
import com.obdera.accmobile.home.entity.FeedsTabNewsInfo;
import com.obdera.accmobile.home.utils.EventStatistics;

class NewsItemClickListener2 implements View.OnClickListener {
    final NewsItemHolder2 host;
    final FeedsTabNewsInfo.FeedsTabNewsInfoItem newsItem;

    NewsItemClickListener2(NewsItemHolder2 host, FeedsTabNewsInfo.FeedsTabNewsInfoItem newsItem) {
        this.host = host;
        this.newsItem = newsItem;
    }

    @Override
    public void onClick(View v) {
        com.obdera.accmobile.app.allcatch.track.ClickTracker.onClick(v);
        Intent intent = new Intent(host.context, InfoH5DetailNewAcitivty.class);
        intent.putExtra("inforBean", host.toInforBean(newsItem));
        if (SessionFacade.isSignedIn()) {
            // The request is created on the first signed-in click and stored on the holder, so
            // later clicks on that holder reuse it; its EmptyDataCallback ignores the reply.
            if (host.request == null) {
                host.request = new ApiRequest<>(
                    HomeRequestType.INSERT_RECORD_GLANCE,
                    new EmptyDataCallback(this),
                    1);
            }
            // The news id and flag "2" are added to the shared request on each click, just before
            // start is called.
            host.request.getRequest().addParam("newsID", String.valueOf(newsItem.getId()));
            host.request.getRequest().addParam("flag", "2");
            host.request.start();
        }
        EventStatistics.trackArticleClick(
            "首页",
            EventStatistics.getDefaultModule(),
            EventStatistics.getCurrentModule(),
            newsItem.getTitle(),
            "",
            newsItem.getPublishDate(),
            "",
            "",
            ""
        );
        host.context.startActivity(intent);
    }
}
