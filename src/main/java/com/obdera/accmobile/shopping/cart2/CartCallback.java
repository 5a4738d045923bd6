/*
 * Handles the add-to-cart response by checking only the first returned MobileCartBean. Code "1"
 * refreshes the cart and opens the cart screen. Code "2" shows the server's message, and any other
 * code shows a generic network-error toast. A failed response, a null list or an empty list does
 * nothing.
 */
package com.obdera.accmobile.shopping.cart2;

import android.content.Context;

import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

final class CartCallback implements com.obdera.framework.builder.DataCallback {

    /**
     * Used both to open the cart screen and as the toast context.
     */
    final Context context;

    CartCallback(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void buildDataCallBack(BuildResponse objRes) {
        if (objRes.getSuccess()) {
            // Unchecked: the payload is assumed to be a list of MobileCartBean.
            List<MobileCartBean> result = objRes.getData();
            if (result != null && result.size() > 0) {
                MobileCartBean b = result.get(0);
                // Constant-first equals means a null code falls through to the generic error toast
                // instead of throwing.
                if ("1".equals(b.getCode())) {
                    ShoppingCartUtil.requestCart();
                    NavigationHelper.openShoppingCart(context);
                } else if ("2".equals(b.getCode())) {
                    ToastUtils.show(context, b.getMsg());
                } else {
                    ToastUtils.show(context, "网络异常，请稍后重试!");
                }
            }
        }
    }
}
