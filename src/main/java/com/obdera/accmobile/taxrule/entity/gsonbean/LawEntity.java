package com.obdera.accmobile.taxrule.entity.gsonbean;

import java.io.Serializable;

/**
 * 法规: one law or regulation of the tax-rule lists, with the field names of the server's JSON.
 */
public class LawEntity implements Serializable {

    private String id;
    private String area;
    private String bbdate;
    private String content;
    private String filepath;
    private String newuser;
    private String piwen;
    private String sx;
    private String wenhao;
    private String title;
    private String uptime;
    private String sort;
    private String name;
    private String sxdate;
    private String type;
    private String zxdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBbdate() {
        return bbdate;
    }

    public void setBbdate(String bbdate) {
        this.bbdate = bbdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getNewuser() {
        return newuser;
    }

    public void setNewuser(String newuser) {
        this.newuser = newuser;
    }

    public String getPiwen() {
        return piwen;
    }

    public void setPiwen(String piwen) {
        this.piwen = piwen;
    }

    public String getSx() {
        return sx;
    }

    public void setSx(String sx) {
        this.sx = sx;
    }

    public String getWenhao() {
        return wenhao;
    }

    public void setWenhao(String wenhao) {
        this.wenhao = wenhao;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSxdate() {
        return sxdate;
    }

    public void setSxdate(String sxdate) {
        this.sxdate = sxdate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZxdate() {
        return zxdate;
    }

    public void setZxdate(String zxdate) {
        this.zxdate = zxdate;
    }

}
