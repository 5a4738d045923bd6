package com.obdera.accmobile.taxrule.entity.gsonbean;

import java.util.List;

/**
 * The server's answer to the category list request: a code (1 on success) and the categories.
 */
public class CategoryListEntity {

    private int code;
    private List<CategoryContentBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CategoryContentBean> getList() {
        return list;
    }

    public void setList(List<CategoryContentBean> list) {
        this.list = list;
    }
}
