/*
 * Handles the free-item reply for a "shopFree" column. It hides the loading and error views, then
 * reads only the first FreeBookClassifyDetails. If that entry's free-shop list is non-empty and
 * the holder still shows the requested category, the list is cached on the category and shown in
 * the adapter under the name "免费".
 */
package com.obdera.accmobile.bookcity;

import android.view.View;

import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassifyDetails;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class FreeShopCallback implements DataCallback {
    final BookColumnViewHolder holder;
    private final Object category;

    FreeShopCallback(BookColumnViewHolder holder) {
        this.holder = holder;
        this.category = holder.category;
    }

    @Override
    public void buildDataCallBack(BuildResponse index) {
        // Unchecked cast; any entry after index 0 is ignored.
        ArrayList<FreeBookClassifyDetails> list = (ArrayList<FreeBookClassifyDetails>) index
                .getData();
        holder.loadingView.hideLoadingView();
        holder.loadingView.hideErrorView();
        if (list != null && list.size() > 0) {
            FreeBookClassifyDetails freeBookClassifyDetails = list.get(0);
            if (freeBookClassifyDetails.getFreeShopList() != null && freeBookClassifyDetails.getFreeShopList().size() > 0) {
                holder.loadingView.hideErrorView();
                holder.recyclerView.setVisibility(View.VISIBLE);
                // The reference check skips the update when the holder was rebound to another
                // category after this request started.
                if (holder.category != null && holder.category == category) {
                    holder.category.setFreeShopListBeanList(freeBookClassifyDetails.getFreeShopList());
                    holder.adapter.setFreeBooks(freeBookClassifyDetails.getFreeShopList());
                    holder.adapter.setListType("shopFree");
                    holder.adapter.setCategoryName("免费");
                    holder.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
