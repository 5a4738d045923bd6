/*
 * Receives the result of an add-to-cart request and reports it to the user. A failed response
 * dismisses loading and shows a failure toast. A successful one reads the first MobileCartBean
 * from the data list; on code "1" it shows the bean's message, posts 1 on the EventBus tag
 * "joinSucssce" and asks ShoppingCartUtil to reload the cart. A null data list shows a load-error
 * toast, and an empty list is only logged.
 */
package com.obdera.accmobile.ebook.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

import org.simple.eventbus.EventBus;

class CartJoinCallback implements DataCallback {
    final EbookUtils owner;
    final Context context;

    CartJoinCallback(EbookUtils owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (buildResponse.getSuccess()) {
            List joinMobileCartBean = buildResponse.getData();
            if (joinMobileCartBean != null) {
                if (joinMobileCartBean.size() <= 0) {
                    Log.d("--->购物车数据", "无数据");
                } else {
                    // Only the first bean is examined, and any further entries are ignored.
                    MobileCartBean mobileCartBean = (MobileCartBean) joinMobileCartBean.get(0);
                    if (mobileCartBean == null) {
                        return;
                    }
                    if (TextUtils.equals("1", mobileCartBean.getCode())) {
                        EbookUtils.showCenterToast(context, mobileCartBean.getMsg());
                        EventBus.getDefault().post(1, "joinSucssce");
                        ShoppingCartUtil.requestCart();
                    } else {
                        // A code other than "1" still shows the bean's own message, so the
                        // server's wording reaches the user.
                        EbookUtils.showCenterToast(context, mobileCartBean.getMsg());
                    }
                }
            } else {
                Log.d("--->购物车数据", "数据加载错误");
                EbookUtils.showCenterToast(context, "数据加载错误");
            }
            EbookUtils.dismissLoading();
        } else {
            EbookUtils.dismissLoading();
            EbookUtils.showCenterToast(context, "加入购物车失败,请稍后再试");
        }
    }
}
