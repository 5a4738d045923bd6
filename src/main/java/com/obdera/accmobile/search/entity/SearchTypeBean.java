package com.obdera.accmobile.search.entity;

/**
 * 搜索结果分类（全部、课程、直播、资讯……），按 type 排序
 */
public class SearchTypeBean {

    private String module;//模块标识
    private String name;//分类名称
    private int type;//分类类型，0 为全部

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
