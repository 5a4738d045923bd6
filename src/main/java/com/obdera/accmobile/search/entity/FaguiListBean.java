/*
 * Plain data holder for one regulation item in search results: eleven String fields, each with a
 * public getter and setter and no validation or derived values.
 */
package com.obdera.accmobile.search.entity;

/**
 * 功能:法规信息
 */
public class FaguiListBean {
    private String area;
    /**
     * bbdate and uptime are raw text; no parsing or format check happens here.
     */
    private String bbdate;
    /**
     * The field and its accessors are spelled contenct; any mapping by property name must use that
     * spelling.
     */
    private String contenct;
    private String filepath;
    /**
     * A String, so two ids match only when their text is identical; "07" and "7" differ.
     */
    private String id;
    private String newuser;
    private String piwen;
    private String sx;
    private String title;
    private String uptime;
    private String wenhao;

    public String getArea() {
        return area;
    }

    public String getBbdate() {
        return bbdate;
    }

    public String getContenct() {
        return contenct;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getId() {
        return id;
    }

    public String getNewuser() {
        return newuser;
    }

    public String getPiwen() {
        return piwen;
    }

    public String getSx() {
        return sx;
    }

    public String getTitle() {
        return title;
    }

    public String getUptime() {
        return uptime;
    }

    public String getWenhao() {
        return wenhao;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBbdate(String bbdate) {
        this.bbdate = bbdate;
    }

    public void setContenct(String contenct) {
        this.contenct = contenct;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewuser(String newuser) {
        this.newuser = newuser;
    }

    public void setPiwen(String piwen) {
        this.piwen = piwen;
    }

    public void setSx(String sx) {
        this.sx = sx;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public void setWenhao(String wenhao) {
        this.wenhao = wenhao;
    }
}
