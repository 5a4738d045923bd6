package com.obdera.accmobile.shopping.bean;

import java.io.Serializable;

/**
 * A shop server answer: result code, message, content and the order id it concerns.
 */
public class GenerelCommonBean implements Serializable {

    private String code;
    private String msg;
    private String content;
    private String orderID;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
