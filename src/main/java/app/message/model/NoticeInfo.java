/*
 * Serializable bean for one notice, with a getter and a setter for each private field. The fields
 * hold the type, content, creation time, user and question identifiers, and code and msg values.
 * NewsAdapter reads only the creation time, content and type. Setters store their arguments
 * unchecked, so any String field may be null.
 */
package app.message.model;

import java.io.Serializable;

public class NoticeInfo implements Serializable {

    /**
     * NewsAdapter compares this against fixed values; left unset it is 0, which takes the hiding
     * branch there.
     */
    private int noticeType;
    private String acceptUserID;
    private String realName;
    /**
     * Kept as text; NewsAdapter displays it unchanged and shows blank for null or empty.
     */
    private String createTime;
    private int code;
    private String msg;
    /**
     * Passed straight to ExpandTextView.bindData when a row is bound.
     */
    private String noticeContent;
    private String nickName;
    private String operateUserID;
    private String noticeID;
    private String questionID;

    public String getAcceptUserID() {
        return acceptUserID;
    }

    public int getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeID() {
        return noticeID;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getOperateUserID() {
        return operateUserID;
    }

    public String getQuestionID() {
        return questionID;
    }

    public String getRealName() {
        return realName;
    }

    public void setAcceptUserID(String acceptUserID) {
        this.acceptUserID = acceptUserID;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNoticeID(String noticeID) {
        this.noticeID = noticeID;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setOperateUserID(String operateUserID) {
        this.operateUserID = operateUserID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
