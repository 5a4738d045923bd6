package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;

/**
 * One function a region lets its students use (学员端功能): its code and name, as the permission
 * list of the region gives them.
 */
public class Permission implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
