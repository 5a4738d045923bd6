/*
 * Shared callback for the shop's category and home requests, where the request type given at
 * construction decides how the data is shown. Loading and error views are hidden first. A
 * non-empty list goes to the grid for categories or to the list for home data. Other types and
 * empty lists add nothing.
 */
package com.obdera.accmobile.bookmall.ui;

import com.obdera.accmobile.bookstore.network.request.ShopRequestType;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ShopResultCallback implements DataCallback {
    final BookShopFragment owner;
    final ShopRequestType shopType;

    ShopResultCallback(BookShopFragment owner, ShopRequestType shopType) {
        this.owner = owner;
        this.shopType = shopType;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        this.owner.hideLoadingView();
        this.owner.hideErrorView();
        // The success flag is not checked; only the presence of data decides whether anything is
        // shown.
        List dataList = response.getData();
        if (dataList != null && dataList.size() != 0) {
            switch (shopType) {
                case EBOOK_GET_SHOP_CATEGORY:
                    this.owner.showGridCategories(dataList);
                    break;
                case EBOOK_GET_SHOP_HOME:
                    this.owner.showListCategories(dataList);
                    break;
                default:
                    break;
            }
        }
        // This call runs for every response, including empty ones.
        this.owner.listView.a(1);
    }
}
