/*
 * Serializable group of PlayerZIYUANItem entries under one small list name, with an int
 * smallOrder. The items list is null until set, and its getter returns the stored list itself.
 */
package com.obdera.accmobile.hlsplayer.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayerZIYUAN implements Serializable {
    private String smallListName; // 名称
    private int smallOrder;
    private ArrayList<PlayerZIYUANItem> ziyuanItems;

    public String getSmallListName() {
        return smallListName;
    }

    public int getSmallOrder() {
        return smallOrder;
    }

    public ArrayList<PlayerZIYUANItem> getZiyuanItems() {
        return ziyuanItems;
    }

    public void setSmallListName(String smallListName) {
        this.smallListName = smallListName;
    }

    public void setSmallOrder(int smallOrder) {
        this.smallOrder = smallOrder;
    }

    public void setZiyuanItems(ArrayList<PlayerZIYUANItem> ziyuanItems) {
        this.ziyuanItems = ziyuanItems;
    }
}
