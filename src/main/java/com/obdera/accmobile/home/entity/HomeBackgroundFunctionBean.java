/*
 * Describes one home-page background function entry: whether it is shown, its function and type
 * names, an image address, a link address and a sort value. It is a plain holder with no logic.
 * Unlike most home beans shown, it does not implement Serializable.
 */
package com.obdera.accmobile.home.entity;

/**
 * 功能：首页背景,功能操作模块
 **/
public class HomeBackgroundFunctionBean {

    /**
     * display is text rather than a boolean, so the shown state is whatever string is stored.
     */
    private String display;//是否展示
    private String functionName;//功能名称
    private String image;//图片地址
    private String linkUrl;//链接地址
    private int sort;//排序
    private String typeName;//操作名称

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
