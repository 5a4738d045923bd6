/*
 * Holds one picked picture's file path, all a tile needs to show or upload it.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

/**
 * @description 图片实体
 */
public class PicItem {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
