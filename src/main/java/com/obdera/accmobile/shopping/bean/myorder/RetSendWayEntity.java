package com.obdera.accmobile.shopping.bean.myorder;

/**
 * 订单确认页选中的配送方式：以 JSON 交给页面的 retSendWay 函数
 */
public class RetSendWayEntity {

    private String money;
    private String sendTypeID;
    private String sendTypeName;

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSendTypeID(String sendTypeID) {
        this.sendTypeID = sendTypeID;
    }

    public void setSendTypeName(String sendTypeName) {
        this.sendTypeName = sendTypeName;
    }
}
