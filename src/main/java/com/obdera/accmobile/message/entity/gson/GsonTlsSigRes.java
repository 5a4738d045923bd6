/*
 * Holds a numeric status code together with a login account string and a signature string, exposed
 * through plain getters and setters with no checks or defaults.
 */
package com.obdera.accmobile.message.entity.gson;

import java.io.Serializable;

public class GsonTlsSigRes implements Serializable {

    private String tlsSig;
    private String loginAccount;
    private int code;

    public int getCode() {
        return code;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getTlsSig() {
        return tlsSig;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setTlsSig(String tlsSig) {
        this.tlsSig = tlsSig;
    }
}
