/*
 * Holds an integer code and two more integers, t_wuzhihua and t_zizhu. Each is stored by its
 * setter and returned unchanged, and all three read 0 until set.
 */
package com.obdera.accmobile.faq.reponse;

public class IfExistQzPaper {
    private int code;
    private int t_wuzhihua;
    private int t_zizhu;

    public int getCode() {
        return code;
    }

    public int getT_wuzhihua() {
        return t_wuzhihua;
    }

    public int getT_zizhu() {
        return t_zizhu;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setT_wuzhihua(int t_wuzhihua) {
        this.t_wuzhihua = t_wuzhihua;
    }

    public void setT_zizhu(int t_zizhu) {
        this.t_zizhu = t_zizhu;
    }
}
