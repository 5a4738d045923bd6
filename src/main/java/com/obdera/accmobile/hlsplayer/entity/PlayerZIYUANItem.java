/*
 * One serializable entry of a PlayerZIYUAN group: its datum id, name, type and URL, plus the small
 * list it belongs to. It has no logic beyond accessors.
 */
package com.obdera.accmobile.hlsplayer.entity;

import java.io.Serializable;

public class PlayerZIYUANItem implements Serializable {
    private String smallListName;
    /**
     * Here smallListID is an int, whereas HandoutDownloadBean and PointVideo hold their small list
     * ids as Strings, so matching across them needs a conversion.
     */
    private int smallListID;
    private int datumID;
    private String datumName;
    private String datumType;
    private String datumUrl;
    private static final long serialVersionUID = 1L;

    public int getDatumID() {
        return datumID;
    }

    public String getDatumName() {
        return datumName;
    }

    public String getDatumType() {
        return datumType;
    }

    public String getDatumUrl() {
        return datumUrl;
    }

    public int getSmallListID() {
        return smallListID;
    }

    public String getSmallListName() {
        return smallListName;
    }

    public void setDatumID(int datumID) {
        this.datumID = datumID;
    }

    public void setDatumName(String datumName) {
        this.datumName = datumName;
    }

    public void setDatumType(String datumType) {
        this.datumType = datumType;
    }

    public void setDatumUrl(String datumUrl) {
        this.datumUrl = datumUrl;
    }

    public void setSmallListID(int smallListID) {
        this.smallListID = smallListID;
    }

    public void setSmallListName(String smallListName) {
        this.smallListName = smallListName;
    }
}
