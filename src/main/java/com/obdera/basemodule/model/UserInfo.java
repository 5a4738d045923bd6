package com.obdera.basemodule.model;

import java.io.Serializable;

/**
 * The account a user signed in or registered with: uid, mobile number and user name.
 */
public class UserInfo implements Serializable {
    private String uid;
    private String mobile;
    private String userName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
