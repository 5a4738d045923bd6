package com.obdera.accmobile.shopping.bean.myorder;

import java.util.List;

/**
 * 我的订单列表中的一个订单：下单时间、订单号、金额、支付/物流/发票状态及其中的商品
 */
public class OrderListBean {

    private String orderID;
    private String orderTime;
    private String productNum;
    private String payMoney;
    private String postMoney;
    /** 支付状态 */
    private int payStatus;
    /** 1 有物流 */
    private int isLogistics;
    private String invoiceApplyStatus;
    private String stopSaleFlag;
    private List<OrderDetailListBean> orderDetailList;

    public String getOrderID() {
        return orderID;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getProductNum() {
        return productNum;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPostMoney() {
        return postMoney;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getIsLogistics() {
        return isLogistics;
    }

    public String getInvoiceApplyStatus() {
        return invoiceApplyStatus;
    }

    public String getStopSaleFlag() {
        return stopSaleFlag;
    }

    public List<OrderDetailListBean> getOrderDetailList() {
        return orderDetailList;
    }
}
