package com.obdera.accmobile.ebook.entity.join_shopping_car;

/**
 * One cart line as sent to the shop as JSON: how many of which product.
 */
public class JsonBean {

    private int num;
    private int productID;

    public JsonBean(int num, int productID) {
        this.num = num;
        this.productID = productID;
    }
}
