package com.obdera.web.bean;

/**
 * A page address that a web view hands over to a native screen instead of loading it: the kind
 * of screen (login, register, shopCart …) and the address pattern.
 */
public class JumpBean {

    private String type;
    private String typeUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }
}
