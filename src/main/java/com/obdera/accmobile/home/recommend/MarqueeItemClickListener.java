/*
 * Opens a tapped marquee title as an H5 detail page with sharing enabled, using the InforBean at
 * the same position in the holder's infos for the URL and thumbnail.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.widget.MarqueeFactory;

class MarqueeItemClickListener implements MarqueeFactory.OnMarqueeItemClickListener<TextView, String> {
    final MarqueeViewHolder holder;
    final Context context;

    MarqueeItemClickListener(MarqueeViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onItemClick(MarqueeFactory.MarqueeItem<TextView, String> item) {
        // Nothing happens before any data arrives; item.position indexes infos, which
        // MarqueeDataCallback and loadLocalMessages fill in the same order as the titles.
        if (holder.infos.size() > 0) {
            InforBean infor = holder.infos.get(item.position);
            if (infor != null) {
                Intent intent = new Intent(context, PubH5DetailAcitivty.class);
                intent.putExtra("url", infor.getNewsFilepath());
                intent.putExtra("hasShare", true);
                intent.putExtra("thumbnail", infor.getThumbnail());
                context.startActivity(intent);
            }
        }
    }
}
