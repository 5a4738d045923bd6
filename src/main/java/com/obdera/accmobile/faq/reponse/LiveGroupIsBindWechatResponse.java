package com.obdera.accmobile.faq.reponse;

import java.io.Serializable;

/**
 * Reply telling whether the user's WeChat is bound to the live group: code (1 is success), flag
 * (the binding state) and the WeChat nickname.
 */
public class LiveGroupIsBindWechatResponse implements Serializable {
    private int code;
    private String msg;
    private int flag;
    private String nickname;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
