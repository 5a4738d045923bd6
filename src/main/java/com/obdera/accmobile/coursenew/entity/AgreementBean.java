package com.obdera.accmobile.coursenew.entity;

import java.io.Serializable;

/**
 * 课程协议信息：code 为 "1" 时 flag 为 "1" 表示需要签订协议，url 为协议页面；否则 msg 为提示语。
 */
public class AgreementBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String flag;
    private String url;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
