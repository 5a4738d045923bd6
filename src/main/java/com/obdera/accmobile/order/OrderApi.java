/*
 * Static entry points for order calls: each builds a request for one OrderAction constant, adds
 * one parameter and starts it, reporting to the given callback.
 */
package com.obdera.accmobile.order;

import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.request.DeleteOrderRequest;
import com.obdera.accmobile.order.request.OrderListRequest;
import com.obdera.framework.builder.DataCallback;

public class OrderApi {


    public static void getMyOrderList(String startIndex, DataCallback lisenter) {
        OrderListRequest mBuilder = new OrderListRequest(OrderAction.MY_ORDER_LIST, lisenter);
        mBuilder.getRequest().addParam("startIndex", startIndex);
        mBuilder.start();
    }


    /**
     * Deletion is built by DeleteOrderRequest, whose provider is the shop package's OrderRequest.
     */
    public static void deleteOrder(String deleteOrderID, DataCallback lisenter) {
        DeleteOrderRequest mBuilder = new DeleteOrderRequest(OrderAction.DELETE_ORDER, lisenter);
        mBuilder.getRequest().addParam("deleteOrderID", deleteOrderID);
        mBuilder.start();
    }
}
