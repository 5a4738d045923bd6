package com.obdera.accmobile.faq.reponse;

/**
 * The answer to binding the user's WeChat for the live class groups: a code (1 when bound), a
 * message, and the WeChat nickname.
 */
public class LiveGroupBindWechatResponse {

    private int code;
    private String msg;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
