/*
 * Receives the result of the banner request that BannerHolder starts, and updates that holder. A
 * non-empty list replaces its items, is stored on the column as cache data and refreshes the
 * carousel images. An empty list hides the carousel and shows the fallback image.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class BannerDataCallback implements DataCallback {
    final BannerHolder holder;

    BannerDataCallback(BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // A failed response changes nothing, so the views and items keep whatever they showed
        // before.
        if (response.getSuccess()) {
            List data = response.getData();
            if (data != null && data.size() > 0) {
                holder.banner.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                holder.items.clear();
                holder.items.addAll(data);
                holder.column.setCacheData(data);
                holder.refreshImageUrls();
            } else {
                holder.banner.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
