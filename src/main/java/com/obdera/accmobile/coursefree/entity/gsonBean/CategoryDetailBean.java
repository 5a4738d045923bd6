package com.obdera.accmobile.coursefree.entity.gsonBean;

import java.io.Serializable;

/**
 * 免费学的一个类别（一个页签）。
 */
public class CategoryDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String categoryID;
    private String categoryName;

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
