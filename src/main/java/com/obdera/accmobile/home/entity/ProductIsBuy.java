package com.obdera.accmobile.home.entity;

import java.io.Serializable;

/**
 * Which of the asked products the user has paid for: the paid product ids, comma-separated.
 */
public class ProductIsBuy implements Serializable {

    private String code;
    private String msg;
    private String payed;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayed() {
        return payed;
    }
}
