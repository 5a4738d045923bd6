package com.obdera.accmobile.search.entity;

/**
 * 一个搜索热词；sort 为文本形式的整数序号
 */
public class SearchHotWordListBean {

    private String name;//热词
    private String sort;//排序序号

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
