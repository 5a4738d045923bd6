package com.obdera.accmobile.coursenew.entity;

import java.io.Serializable;

/**
 * The result of a WeChat authorisation: the code WeChat returned, which the app then exchanges
 * for the user's binding.
 */
public class WechatUserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String retCode;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
}
