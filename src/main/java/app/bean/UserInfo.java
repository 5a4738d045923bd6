package app.bean;

import java.io.Serializable;

/**
 * 答疑老师 (expert) as the question library lists them; every field is text from the server's JSON.
 */
public class UserInfo implements Serializable {

    private String headUrl;
    private String cueWord;
    private String nickName;
    private String topicNameStr;
    private String isVIP;
    private String userID;
    private String simpleIntroduce;
    private String payMoney;
    private String isVipFree;
    private String isAttention;
    private String updateTime;
    private String realName;
    private String createTime;
    private String userName;
    private String expertFreeAlert;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getCueWord() {
        return cueWord;
    }

    public void setCueWord(String cueWord) {
        this.cueWord = cueWord;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTopicNameStr() {
        return topicNameStr;
    }

    public void setTopicNameStr(String topicNameStr) {
        this.topicNameStr = topicNameStr;
    }

    public String getIsVIP() {
        return isVIP;
    }

    public void setIsVIP(String isVIP) {
        this.isVIP = isVIP;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSimpleIntroduce() {
        return simpleIntroduce;
    }

    public void setSimpleIntroduce(String simpleIntroduce) {
        this.simpleIntroduce = simpleIntroduce;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getExpertFreeAlert() {
        return expertFreeAlert;
    }

    public void setExpertFreeAlert(String expertFreeAlert) {
        this.expertFreeAlert = expertFreeAlert;
    }

}
