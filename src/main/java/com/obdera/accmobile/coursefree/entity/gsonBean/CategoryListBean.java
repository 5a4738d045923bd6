package com.obdera.accmobile.coursefree.entity.gsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 免费学类别列表接口的返回：code 为 1 时 categoryList 为各类别。
 */
public class CategoryListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 1 为成功 */
    private int code;
    /** 失败时的提示 */
    private String msg;
    private List<CategoryDetailBean> categoryList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CategoryDetailBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryDetailBean> categoryList) {
        this.categoryList = categoryList;
    }
}
