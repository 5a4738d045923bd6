/*
 * Refreshes the stored cart count after a cart request, the same way as AddToCartCallback, but
 * with no listener to notify. Failed responses, empty data, codes other than "1" and an empty
 * productCnt are all ignored without any message.
 */
package com.obdera.accmobile.shopping.cart;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.StringUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 购物车请求回调
 */
 final class CartResponseListener implements DataCallback {

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            List infos = response.getData();
            if (infos != null && infos.size() > 0) {
                MobileCartBean cartBean = (MobileCartBean) infos.get(0);
                if ("1".equals(cartBean.getCode())) {
                    if (StringUtils.isEmpty(cartBean.getProductCnt())) {
                        return;
                    }
                    // Sum of the server and local counts, saved as a string and posted under the
                    // updateCount tag; "4" plus 1 held locally gives "5".
                    int count = Integer.parseInt(cartBean.getProductCnt()) +
                            ActionDataManager.getCount();
                    AppPreferences.getInstance().setCartCount(count+"");
                    //通知更新购物车数量
                    EventBus.getDefault().post(1,"updateCount" );
                }
            }

        }
    }
}
