/*
 * Applies the banner response to the book shop, hiding the loading view first whatever the
 * outcome. A successful non-empty list replaces bannerItems and refreshes the banner URLs. A null
 * or empty list hides the banner and shows the placeholder image. A failed response changes
 * nothing else.
 */
package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.course.entity.Information;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ShopDataCallback implements DataCallback {
    final BookShopFragment owner;

    ShopDataCallback(BookShopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        this.owner.hideLoadingView();
        if (response.getSuccess()) {
            List<Information> items = response.getData();
            if (items == null || items.size() <= 0) {
                this.owner.banner.setVisibility(View.GONE);
                this.owner.placeholderImage.setVisibility(View.VISIBLE);
                return;
            }
            this.owner.banner.setVisibility(View.VISIBLE);
            this.owner.placeholderImage.setVisibility(View.GONE);
            // Clearing before addAll keeps old entries out, so positions in BannerClickListener
            // index only the new list.
            this.owner.bannerItems.clear();
            this.owner.bannerItems.addAll(items);
            this.owner.refreshBannerUrls();
        }
    }
}
