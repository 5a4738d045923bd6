package com.obdera.accmobile.taxrule.entity;

import java.io.Serializable;

/**
 * One area (province or city) of the tax-rule area list: its id, its name and the pinyin name the
 * list is sorted and indexed by.
 */
public class AreaEntity implements Serializable {

    private int areaid;
    private String name;
    private String enname;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }
}
