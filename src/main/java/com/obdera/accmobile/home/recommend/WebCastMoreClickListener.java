/*
 * Click handler for a live column's more link. It records the click, sends a more event labelled
 * by column key for day_recomment or netschool_choice columns, and opens MainActivity with a
 * target extra of 3.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.analytics.EventTracker;

class WebCastMoreClickListener implements View.OnClickListener {
    final LiveColumnHolder holder;

    WebCastMoreClickListener(LiveColumnHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Other column keys send no more event but still navigate.
        if ("day_recomment".equals(holder.columnKey)) {
            EventTracker.trackEventKeyValue("点击-首页-更多", "每日推荐", holder.column.getDisItemName());
        } else if ("netschool_choice".equals(holder.columnKey)) {
            EventTracker.trackEventKeyValue("点击-首页-更多", "网校精选", holder.column.getDisItemName());
        }
        Intent intent = new Intent(holder.context, MainActivity.class);
        intent.putExtra("target", 3);
        holder.context.startActivity(intent);
    }
}
