package com.obdera.accmobile.shopping.bean.myorder;

/**
 * 订单中的一件商品：名称、单价和数量
 */
public class OrderDetailListBean {

    private String productName;
    private String price;
    private String productNum;

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getProductNum() {
        return productNum;
    }
}
