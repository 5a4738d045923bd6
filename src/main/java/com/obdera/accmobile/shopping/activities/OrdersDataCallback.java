/*
 * Applies one page of the order list response to MyOrderListActivity. It resets the list's loading
 * state, then either fills the adapter or shows the empty or no-network state. loadType 1 marks a
 * load-more request, which appends; any other type replaces the list, and only type 2 shows the
 * empty error view when no orders come back.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.shopping.bean.myorder.AllOrderEntity;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class OrdersDataCallback implements DataCallback {
    final MyOrderListActivity activity;
    final int loadType;

    OrdersDataCallback(MyOrderListActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.loadingView.hideView();
        activity.recyclerView.a(10);
        // No-more is cleared on every response and set again below only when this page ends the
        // list.
        activity.recyclerView.setNoMore(false);
        if (response.getSuccess()) {
            if (response.getData().size() > 0) {
                AllOrderEntity allOrderEntity = (AllOrderEntity) response.getData().get(0);
                // A missing entity or a code other than 1 counts as a failed load.
                if (allOrderEntity == null || allOrderEntity.getCode() != 1) {
                    activity.showNoNetwork();
                    return;
                }
                // activity.orders holds only this page, not the whole list the adapter shows.
                activity.orders = allOrderEntity.getOrderList();

                if (activity.orders == null || activity.orders.size() <= 0) {
                    // An empty page on any type other than 2 only marks the end of the list and
                    // keeps the rows already shown.
                    if (loadType == 2) {
                        activity.orderAdapter.clearItems();
                        activity.errorView
                                .setErrorText("\u6682\u65e0\u8ba2\u5355");
                        activity.errorView.showView();
                        activity.showNoNetwork();
                    } else {
                        // 没有更多
                        activity.recyclerView.setNoMore(true);
                    }
                    return;
                }
                activity.errorView.setErrorVisible(false);
                // A page of fewer than 5 orders is taken as the last one; e.g. 3 orders appended
                // on load-more also stop further loading.
                if (activity.orders.size() < 5) {
                    activity.recyclerView.setNoMore(true);
                }
                // Load-more (type 1) appends the page; a reload replaces the list.
                if (loadType == 1) {
                    activity.orderAdapter.addItems(activity.orders);
                } else {
                    activity.orderAdapter.replaceItems(activity.orders);
                }
            } else {
                ToastUtils.show(activity.context, "\u6682\u65e0\u8ba2\u5355\u6570\u636e",
                        0);
                activity.errorView.setErrorText("\u6682\u65e0\u8ba2\u5355");
                activity.errorView.showView();
                activity.showNoNetwork();
            }
        } else {
            activity.showNoNetwork();
        }
    }
}
