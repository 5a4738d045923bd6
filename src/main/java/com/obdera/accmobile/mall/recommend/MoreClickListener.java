/*
 * Handles the "more" link of a MallRecommendHolder. It records the click and posts a MallEvent
 * tagged "mall_string_swzs" on the default EventBus under "mall_recommend_more" for any
 * subscriber. It then tracks the click with the tag "<section position>-1", so section 4 gives
 * "4-1".
 */
package com.obdera.accmobile.mall.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.mall.entity.MallEvent;

import org.simple.eventbus.EventBus;

class MoreClickListener implements View.OnClickListener {
    final MallRecommendHolder holder;

    MoreClickListener(MallRecommendHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        MallEvent mallEvent = new MallEvent();
        mallEvent.setTag("mall_string_swzs");
        EventBus.getDefault().post(mallEvent, "mall_recommend_more");
        String eventTag = this.holder.position + "-" + 1;
        com.obdera.accmobile.product.util.EventTracker.trackMoreClick("", this.holder.sourceName, this.holder.tagDesc, eventTag);
    }
}
