package com.obdera.accmobile.jijiao.entity;

import com.obdera.accmobile.coursenew.entity.Cware;
import java.io.Serializable;
import java.util.List;

/**
 * A class (course group) and its coursewares.
 */
public class CwareGroup implements Serializable {

    private String className;
    private List<Cware> cwares;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<Cware> getCwares() {
        return cwares;
    }

    public void setCwares(List<Cware> cwares) {
        this.cwares = cwares;
    }
}
