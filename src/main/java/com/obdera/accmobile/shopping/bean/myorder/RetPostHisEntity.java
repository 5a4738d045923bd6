package com.obdera.accmobile.shopping.bean.myorder;

/**
 * 订单确认页选中的收货地址：以 JSON 交给页面的 retPostHis 函数
 */
public class RetPostHisEntity {

    private String address;
    private String phone;
    private String postHisID;
    private String useName;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostHisID(String postHisID) {
        this.postHisID = postHisID;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }
}
