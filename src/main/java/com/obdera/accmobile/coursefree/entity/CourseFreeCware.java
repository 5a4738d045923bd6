/*
 * Fixed-value holder: its four String fields get literal initialisers and the class has only
 * getters. No code in this class ever changes them.
 */
package com.obdera.accmobile.coursefree.entity;

import java.io.Serializable;

/**
 * 课程信息实体 包含课程的信息(课程简介)
 */
public class CourseFreeCware implements Serializable{
    private String cwareName = "超级无敌面授班套餐";
    private String finfo = "买不了吃亏，买不了上当"; //赠品详情
    /**
     * prace and sinfo start with the same literal.
     */
    private String prace = "只有9块9";//报价
    private String sinfo = "只有9块9";//学习卡报价
    public String getCwareName() {
        return cwareName;
    }

    public String getFinfo() {
        return finfo;
    }

    public String getPrace() {
        return prace;
    }

    public String getSinfo() {
        return sinfo;
    }
}
