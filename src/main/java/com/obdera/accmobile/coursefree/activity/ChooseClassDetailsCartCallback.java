/*
 * Handles the add-to-cart reply for ChooseClassDetailsActivity. It checks only the first
 * MobileCartBean's code and either opens the cart or shows a toast.
 */
package com.obdera.accmobile.coursefree.activity;

import android.content.Context;

import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class ChooseClassDetailsCartCallback implements DataCallback {

    private final ChooseClassDetailsActivity activity;

    ChooseClassDetailsCartCallback(ChooseClassDetailsActivity chooseClassDetailsActivity) {
        activity = chooseClassDetailsActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // A failed response, or null or empty data, ends here with no message to the user.
        if (response.getSuccess()) {
            List lists = response.getData();
            if (lists != null && lists.size() > 0) {
                MobileCartBean mobileCartBean = (MobileCartBean) lists.get(0);
                // Code "1" refreshes the shared cart data and then navigates to the shopping cart
                // screen.
                if (("1").equals(mobileCartBean.getCode())) {// 请求成功
                    // 更新购物车数据
                    ShoppingCartUtil.requestCart();
                    //跳至购物车界面
                    NavigationHelper.openShoppingCart(activity.context);
                } else if ("2".equals(mobileCartBean.getCode())) {
                    ToastUtils.showToast((Context) activity.context, (CharSequence) mobileCartBean.getMsg());
                } else {//请求失败
                    ToastUtils.showToast((Context) activity.context, (CharSequence) "网络异常，请稍后重试!");
                }
            }
        }
    }
}
