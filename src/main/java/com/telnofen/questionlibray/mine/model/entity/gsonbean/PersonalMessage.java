package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;

/**
 * The user's own profile for editing; code 1 means success.
 */
public class PersonalMessage implements Serializable {

    private int code;
    private String msg;
    private UserInfoBean userInfo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The user's profile fields.
     */
    public static class UserInfoBean implements Serializable {

        private String nickName;
        private String introduce;
        private String simpleIntroduce;
        private String topicNameStr;
        private String payMoney;

        public String getIntroduce() {
            return introduce;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getSimpleIntroduce() {
            return simpleIntroduce;
        }

        public String getTopicNameStr() {
            return topicNameStr;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setSimpleIntroduce(String simpleIntroduce) {
            this.simpleIntroduce = simpleIntroduce;
        }

        public void setTopicNameStr(String topicNameStr) {
            this.topicNameStr = topicNameStr;
        }
    }

}
