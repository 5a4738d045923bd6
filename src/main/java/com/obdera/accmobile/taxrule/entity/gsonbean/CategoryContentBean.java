package com.obdera.accmobile.taxrule.entity.gsonbean;

import java.io.Serializable;

/**
 * One tax-regulation category of the server's category list; pid is the id of its parent
 * category.
 */
public class CategoryContentBean implements Serializable {

    private int id;
    private int pid;
    private String name;
    private int columnLevel;
    private int columnId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColumnLevel() {
        return columnLevel;
    }

    public void setColumnLevel(int columnLevel) {
        this.columnLevel = columnLevel;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }
}
