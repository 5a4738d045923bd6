/*
 * Handles the server reply to a cart request: on success it recomputes the cart badge count, saves
 * it in AppPreferences, posts it on the EventBus and then calls onFinish on the
 * OnCartLoadListener, while other outcomes pass a message to onResult. The listener may be null,
 * and then only the count update happens.
 */
package com.obdera.accmobile.shopping.cart;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.StringUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

final class AddToCartCallback implements DataCallback {
    final ShoppingCartUtil.OnCartLoadListener callback;

    AddToCartCallback(ShoppingCartUtil.OnCartLoadListener callback) {
        this.callback = callback;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            List infos = response.getData();
            if (infos != null && infos.size() > 0) {
                // Only the first bean in the data list is read; any further entries are ignored.
                MobileCartBean cartBean = (MobileCartBean) infos.get(0);
                if ("1".equals(cartBean.getCode())) {
                    // An empty productCnt ends handling silently: the count is not updated and the
                    // listener gets neither onFinish nor onResult.
                    if (StringUtils.isEmpty(cartBean.getProductCnt())) {
                        return;
                    }
                    // Server count plus the locally held count; productCnt "3" with
                    // ActionDataManager.getCount() 2 stores "5". A non-numeric productCnt makes
                    // parseInt throw.
                    int count = Integer.parseInt(cartBean.getProductCnt()) +
                            ActionDataManager.getCount();
                    AppPreferences.getInstance().setCartCount(count + "");
                    //通知更新购物车数量
                    EventBus.getDefault().post(1, "updateCount");
                    // onFinish is reached only after the count has been saved and posted.
                    if (callback != null) {
                        callback.onFinish();
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(cartBean.getMsg());
                    }
                }
            } else {
                if (callback != null) {
                    // Empty data maps to the add_cart_fault text, which is distinct from the
                    // network error text used when the response itself failed.
                    callback.onResult(BaseApplication.context.getResources()
                            .getString(R.string.add_cart_fault));
                }
            }

        } else {
            if (callback != null) {
                callback.onResult(BaseApplication.context.getResources()
                        .getString(R.string.network_requeste_error));
            }

        }

    }

}
