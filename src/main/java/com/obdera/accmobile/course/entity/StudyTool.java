/*
 * Data bean for one study tool entry. The constructor fills the name, two int IDs and the display
 * flag, and always sets type to "1". Every other string stays null until a setter fills it.
 * Callers read values through getters, while isRead and toolType can also be used directly as
 * public fields.
 */
package com.obdera.accmobile.course.entity;

/**
 * 学习工具 </br> 功能描述 : 学习工具数据bean </br>
 */
public class StudyTool {
    /**
     * All ten strings start null; only name, type and isDisplay are set by the constructor.
     */
    private String name, type, order, displayMsg, iconUrl, url, columnType,
            descri, packageName, isDisplay;
    /**
     * These are public and also have accessors, so writes may come from either path; both default
     * to 0.
     */
    public int isRead, toolType;
    private int normalID, pressedID;

    /**
     * type is always set to "1" here, whatever the tool; a caller that needs another type must
     * call setType afterwards.
     */
    public StudyTool(String name, int normalID, int pressedID, String isDisplay) {
        this.name = name;
        this.normalID = normalID;
        this.pressedID = pressedID;
        this.type = "1";
        this.isDisplay = isDisplay;
    }

    public String getColumnType() {
        return columnType;
    }

    public String getDescri() {
        return descri;
    }

    public String getDisplayMsg() {
        return displayMsg;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getName() {
        return name;
    }

    public int getNormalID() {
        return normalID;
    }

    public String getOrder() {
        return order;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPressedID() {
        return pressedID;
    }

    public int getToolType() {
        return toolType;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public void setDisplayMsg(String displayMsg) {
        this.displayMsg = displayMsg;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalID(int normalID) {
        this.normalID = normalID;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPressedID(int pressedID) {
        this.pressedID = pressedID;
    }

    /**
     * Unlike the other setters, this returns the same instance, so it can be chained right after
     * the constructor, e.g. new StudyTool(name, a, b, flag).setToolType(2).
     */
    public StudyTool setToolType(int toolType) {
        this.toolType = toolType;
        return this;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
