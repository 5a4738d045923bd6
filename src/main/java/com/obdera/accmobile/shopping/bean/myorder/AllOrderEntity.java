package com.obdera.accmobile.shopping.bean.myorder;

import java.util.List;

/**
 * 我的订单列表接口的一页结果：code 为 1 表示成功，orderList 为本页订单
 */
public class AllOrderEntity {

    private int code;
    private List<OrderListBean> orderList;

    public int getCode() {
        return code;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }
}
