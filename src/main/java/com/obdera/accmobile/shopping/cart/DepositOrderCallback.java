/*
 * Decides where to go after a deposit order lookup: the first DepositRemainOrder in the reply
 * chooses between MyDouble11Activity, the order page for the course and product ids given at
 * construction, or a toast.
 */
package com.obdera.accmobile.shopping.cart;

import android.content.Context;

import com.obdera.accmobile.R;
import com.obdera.accmobile.personal.activity.MyDouble11Activity;
import com.obdera.accmobile.personal.bean.DepositRemainOrder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

/**
 * 查询定金加购回调
 */
final class DepositOrderCallback implements DataCallback {
    final Context context;
    final String courseIds;
    final String productIds;

    DepositOrderCallback(Context context, String courseIds, String productIds) {
        this.context = context;
        this.courseIds = courseIds;
        this.productIds = productIds;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // The data list is cast to an ArrayList of DepositRemainOrder without a check, and only
        // its first element is read.
        ArrayList<DepositRemainOrder> orders = (ArrayList<DepositRemainOrder>) response
                .getData();
        if (orders != null && orders.size() > 0) {
            DepositRemainOrder depositRemainOrder = orders.get(0);
            if ("1".equals(depositRemainOrder.getCode())) {
                // With code "1", tailMoneyFlag "1" opens MyDouble11Activity with a null argument;
                // any other flag opens the order page with the stored ids.
                if ("1".equals(depositRemainOrder.getTailMoneyFlag())) {
                    // 此时跳转到myDoubleEleven界面
                    MyDouble11Activity.launch(context, null);

                } else {
                    ShoppingCartUtil.openOrderPage(context,courseIds,productIds);
                }
            } else {
                // A code other than "1" shows the server's message.
                ToastUtils.showCenterToast(context, depositRemainOrder.getMsg());
            }

        } else {
            // Null or empty data is reported as a network error.
            ToastUtils.showCenterToast(context, context.getResources().getString(R.string.network_requeste_error));
        }
    }
}
