package com.obdera.accmobile.personal.bean;

import java.io.Serializable;

/**
 * Reply about a deposit order: code ("1" is success), msg, and whether the rest of the price is
 * still to pay (tailMoneyFlag "1").
 */
public class DepositRemainOrder implements Serializable {
    private String code;
    private String msg;
    private String tailMoneyFlag;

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

    public String getTailMoneyFlag() {
        return tailMoneyFlag;
    }

    public void setTailMoneyFlag(String tailMoneyFlag) {
        this.tailMoneyFlag = tailMoneyFlag;
    }
}
