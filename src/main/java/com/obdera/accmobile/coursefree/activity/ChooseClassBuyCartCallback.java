/*
 * Handles the server's reply to an add-to-cart request made from ChooseClassBuyActivity, reading
 * and updating that activity's package-visible fields. Only the first MobileCartBean is checked:
 * code "1" refreshes the cart and records the selection, code "2" shows the server's own message,
 * and any other code shows a generic error. Deposit and free-course purchases skip the success
 * toast and open the cart screen.
 */
package com.obdera.accmobile.coursefree.activity;

import android.content.Context;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class ChooseClassBuyCartCallback implements DataCallback {


    private final ChooseClassBuyActivity activity;

    ChooseClassBuyCartCallback(ChooseClassBuyActivity chooseClassBuyActivity) {
        activity = chooseClassBuyActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Returns before the dialog is touched, because a dead activity's views must not be used.
        if (EbookUtils.isActivityDead((Context) activity.context))
            return;
        // The dialog is hidden on every path after this, failures included.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.hide();
        }
        String msg = "";
        if (response.getSuccess()) {
            List lists = response.getData();
            if (lists != null && lists.size() > 0) {
                MobileCartBean mobileCartBean = (MobileCartBean) lists.get(0);
                if (("1").equals(mobileCartBean.getCode())) {// 请求成功
                    // 更新购物车数据
                    ShoppingCartUtil.requestCart();
                    // 加入成功,需要更新
                    activity.addSelectedToCart();
                    //如果有付定金的，跳转到购物车
                    if (activity.hasFrontMoney) {
                        // Both flags return before the shared toast at the end, so no success text
                        // is shown in these cases.
                        ChooseClassBuyActivity.openCart(activity.context);
                        return;
                    }
                    //免费试听课
                    if (activity.isFreeCourse) {
                        ChooseClassBuyActivity.openCart(activity.context);
                        return;
                    }
                    msg = "加入购物车成功";
                } else if ("2".equals(mobileCartBean.getCode())) {
                    ToastUtils.showToast((Context) activity, (CharSequence) mobileCartBean.getMsg());
                    return;
                } else {//请求失败
                    msg = "网络异常，请稍后重试!";
                }
            } else {
                // A successful response with null or empty data is reported as a server-connection
                // problem.
                msg = activity.getResources().getString(R.string.no_server_connect);
            }
        } else {
            msg = activity.getResources().getString(R.string.checkvipfail);
        }
        // Shows whichever text the branches above chose; the code "2" path and the cart-jump paths
        // have already returned.
        ToastUtils.showToast((Context) activity, (CharSequence) msg);
    }
}
