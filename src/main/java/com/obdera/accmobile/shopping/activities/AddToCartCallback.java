/*
 * Handles the server reply to an add-to-cart request from ShoppingMainWebActivity. Only a
 * successful response whose first MobileCartBean has code "1" counts as added: the cart is
 * re-requested, then the activity's isLoaded flag and its from value choose between opening the
 * cart, posting a "refresh" event or showing a toast, before the activity closes. Code "2" only
 * shows the server's message.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Intent;
import android.os.Bundle;

import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * ShoppingMainWebActivity 中加入购物车请求的回调。
 */
class AddToCartCallback implements DataCallback {

    private final ShoppingMainWebActivity activity;

    AddToCartCallback(ShoppingMainWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            List<MobileCartBean> list = response.getData();
            if (list != null && list.size() > 0) {
                MobileCartBean car = list.get(0);
                if ("1".equals(car.getCode())) {
                    ShoppingCartUtil.requestCart();
                    // ShoppingWebJsInterface sets isLoaded true for immediate purchase and false
                    // for add-to-cart, so only immediate purchase jumps to the cart screen.
                    if (activity. isLoaded) {
                        Intent ShoppingCartIntent = new Intent(activity, ShoppingCartActivity.class);
                        activity.startActivity(ShoppingCartIntent);
                    } else if ("shoppingcart".equals(activity.from)) {
                        EventBus.getDefault().post(new Bundle(), "refresh");
                    } else {
                        ToastUtils.showToast(activity, "加入购物车成功");
                    }
                    // Each of the three branches above reaches this, so a successful add always
                    // closes the screen.
                    activity.finish();

                } else if ("2".equals(car.getCode())) {
                    ToastUtils.showToast(activity, car.getMsg());
                }
            }
        }
    }
}
