package com.obdera.accmobile.taxrule.entity.gsonbean;

import java.util.List;

/**
 * One group of the category screen: a heading category and the categories under it. flag tells
 * the kind of group: 0 the recently chosen categories, 1 a category with children, 2 the
 * categories without children.
 */
public class ClassifyContentEntity {

    private int flag;
    private CategoryContentBean categoryContentBean;
    private List<CategoryContentBean> list;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public CategoryContentBean getCategoryContentBean() {
        return categoryContentBean;
    }

    public void setCategoryContentBean(CategoryContentBean categoryContentBean) {
        this.categoryContentBean = categoryContentBean;
    }

    public List<CategoryContentBean> getList() {
        return list;
    }

    public void setList(List<CategoryContentBean> list) {
        this.list = list;
    }
}
