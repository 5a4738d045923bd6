package com.obdera.accmobile.mall.entity;

/**
 * 商城事件：首页推荐“更多”点击后，通知科目页切换到对应的分类（tag 标明哪一类）
 */
public class MallEvent {

    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
