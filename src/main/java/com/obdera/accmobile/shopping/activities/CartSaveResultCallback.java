/*
 * Handles the reply to a ShoppingCartActivity request that moves cart items to favourites; when
 * the first returned bean has code "1", the ids in cartKey are added to favourites locally, a
 * toast is shown, the cart is re-requested and a "refresh" event is posted.
 */
package com.obdera.accmobile.shopping.activities;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.shopping.bean.GenerelCommonBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * ShoppingCartActivity 中请求结果的回调，成功后刷新购物车并通知刷新。
 */
class CartSaveResultCallback implements DataCallback {

    private final ShoppingCartActivity activity;
    private final String cartKey;

    CartSaveResultCallback(ShoppingCartActivity activity, String cartKey) {
        this.activity = activity;
        this.cartKey = cartKey;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Replies that arrive after the activity is gone are ignored, so nothing below touches a
        // dead context.
        if (EbookUtils.isActivityDead(activity.context)) {
            return;
        }
        if (response.getSuccess()) {
            List<GenerelCommonBean> mData = response.getData();

            if (mData != null && mData.size() > 0) {
                // Any other code, an empty list or a failed response ends silently, with no toast.
                if ("1".equals(mData.get(0).getCode())) {
                    ShoppingCartUtil.addFavoritesFromIds(cartKey);
                    ToastUtils.showToast(activity, R.string.cart_moved_to_favorites);
                    ShoppingCartUtil.requestCart();
                    EventBus.getDefault().post(new Bundle(), "refresh");
                }
            }
        }
    }
}
