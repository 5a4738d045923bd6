/*
 * Retries the live list request for the column it was created with when the error view's retry
 * button is tapped, after recording the click.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.home.entity.ColunmBean;

class LiveRetryClickListener implements View.OnClickListener {
    final ColunmBean column;
    final WeChatLiveViewHolder owner;
    LiveRetryClickListener(WeChatLiveViewHolder owner,ColunmBean column){
        this.owner=owner;
        this.column=column;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.owner.requestLiveList(column);
    }
}
