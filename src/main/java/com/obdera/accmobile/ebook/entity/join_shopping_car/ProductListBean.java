/*
 * Wraps a list of JsonBean items as one object; the constructor and setter store the given
 * reference and the getter returns it unchanged.
 */
package com.obdera.accmobile.ebook.entity.join_shopping_car;

import java.util.ArrayList;

public class ProductListBean {

    private ArrayList<JsonBean> productList;

    public ProductListBean(ArrayList<JsonBean> productList) {
        this.productList = productList;
    }

    public ArrayList<JsonBean> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<JsonBean> productList) {
        this.productList = productList;
    }
}
