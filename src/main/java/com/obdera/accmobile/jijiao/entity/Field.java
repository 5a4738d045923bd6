package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;

/**
 * One input field of a login type (account, password …): its name, its type ("2" is a password),
 * its order, and the value last entered by the user.
 */
public class Field implements Serializable {

    private String name;
    private String type;
    private String order;
    private String value;
    private String uid;
    private String loginType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @Override
    public String toString() {
        return "Field{name='" + name + "', type='" + type + "', order='" + order + "', loginType='"
                + loginType + "'}";
    }
}
