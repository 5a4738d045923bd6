/*
 * A mutable record of five strings: name, evaluation title, date, vip and content. It has a
 * no-argument constructor and an all-field constructor. Unlike most beans alongside it, it does
 * not implement Serializable.
 */
package com.obdera.accmobile.newexam.entity;

public class EvaluateBean {
    private String name;
    private String evaTitle;
    private String nowDate;
    private String vip;
    private String content;

    /**
     * Leaves all five fields null so they can be filled one by one through the setters.
     */
    public EvaluateBean(){

    }

    /**
     * All five parameters are Strings, so swapping two arguments, for example nowDate and vip,
     * still compiles but stores each value in the wrong field.
     */
    public EvaluateBean(String name, String evaTitle, String nowDate, String vip, String content) {
        this.name = name;
        this.evaTitle = evaTitle;
        this.nowDate = nowDate;
        this.vip = vip;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getVip() {
        return vip;
    }

    public String getNowDate() {
        return nowDate;
    }

    public String getEvaTitle() {
        return evaTitle;
    }

    public String getContent() {
        return content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEvaTitle(String evaTitle) {
        this.evaTitle = evaTitle;
    }
}
