package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;

/**
 * A function entry (id and name) of the continuing-education subject menu.
 */
public class Funcs implements Serializable {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
