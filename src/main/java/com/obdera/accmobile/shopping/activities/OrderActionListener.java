package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.order.adapter.OrderListAdapter;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.shopping.bean.myorder.OrderListBean;

import java.util.List;

class OrderActionListener implements OrderListAdapter.OnOrderItemActionListener {
    final MyOrderListActivity activity;

    OrderActionListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(View view, int actionType, int position, List<OrderListBean> orders) {
        // A stale callback does nothing. That is a null list or a position at or past its end.
        if (orders == null || position >= orders.size()) {
            return;
        }
        // Types 1 (progress), 2 (logistics) and 7 (order detail) open the order web page, 4 pays, 8 (buy again)
        // opens the course centre, and 6 opens the invoice application.
        switch (actionType) {
            case 1:
            case 2:
            case 7:
                OrderCommonWebActivity.startWithOrderId(activity, orders.get(position).getOrderID());
                break;

            // Only an order with payStatus 0 goes on to requestRemainOrder, with its stop-sale flag
            // and id.
            case 4:
                int payStatus = orders.get(position).getPayStatus();
                String groupBuy = orders.get(position).getStopSaleFlag();
                String remainingOrderId = orders.get(position).getOrderID();
                switch (payStatus) {
                    case 0:
                        ShoppingCartUtil.requestRemainOrder(activity.context, groupBuy, remainingOrderId);
                        break;
                    default:
                        break;
                }
                break;
            case 8:
                activity.openCourseCenter();
                break;
            case 6:
                OrderCommonWebActivity.startForInvoice(activity, orders.get(position).getOrderID());
                break;
            default:
                break;

        }
    }

}
