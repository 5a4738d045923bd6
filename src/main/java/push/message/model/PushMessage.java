/*
 * Holds one push message as plain string fields plus a read flag and a notification flag, and is
 * Serializable so it can be passed or stored whole. PushMessageFactory fills it from a push's
 * Bundle, and PushMessageResponseParser fills it from each entry of a server list. Neither of them
 * sets pushAction, pushData, msgID, rowNum or styleName. Several accessors are aliases: getContent
 * and setContent use pushContent, getTitle uses pushTitle, getExtras and getValue use pushData,
 * and isFromPush and isPushMessage return fromNotification, so a write through one name is seen
 * through the other.
 */
package push.message.model;

import java.io.Serializable;

public class PushMessage implements Serializable{
	
	/**
	 * Filled only by the response parser from each list entry's uid; the bundle factory leaves it
	 * null.
	 */
	private String uid;;  	//	用户id

	/**
	 * Comes from the push extra's action or from the list entry's action; optString gives ""
	 * rather than null when the key is absent.
	 */
	private String action;  //Action命令行为 String类型
    private String msg;						//提示信息
	private String messageID;				//消息编码
	private String type;//消息类型
	private String questionID;
	/**
	 * The factory takes the bundle title, then the notification content title, then a non-empty
	 * data.pushTitle, each later source overriding the earlier one.
	 */
	private String pushTitle; 				// 推送标题
	private String pushContent; 			// 推送内容
	private String pushDate; 				// 推送时间
	private String pushAction; 				// 推送动作类型
	/**
	 * The factory first stores the bundle's message id here, then replaces it with data.pushID
	 * when the extra parses that far.
	 */
	private String pushID; 					// 推送编码
	private String pushCategory;			//推送分类
	private String categoryName;			//分类名称
	private String pushStyle; 				// 消息推送样式
	private String publisher; 				// 发布者
	private String pushData; 				// 推送扩展数据
	private String msgID;					// 消息体标识 String类型
	private String url; 					// URL

    /**
     * An int, not a boolean; both the factory and the parser store 0 for every message they build.
     */
    private int isRead;						//是否已读
    private String rowNum;							//行号
    private String styleName;						//样式名称

    public String getAction() {
        return action;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getPushAction() {
        return pushAction;
    }

    public String getPushCategory() {
        return pushCategory;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    public String getPushDate() {
        return pushDate;
    }

    public String getPushID() {
        return pushID;
    }

    public String getPushStyle() {
        return pushStyle;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getQuestionID() {
        return questionID;
    }

    public String getRowNum() {
        return rowNum;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setPushAction(String pushAction) {
        this.pushAction = pushAction;
    }

    public void setPushCategory(String pushCategory) {
        this.pushCategory = pushCategory;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }

    public void setPushStyle(String pushStyle) {
        this.pushStyle = pushStyle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Whether the message was opened from a notification (set when the launch intent is parsed). */
    private boolean fromNotification;

    public boolean isFromNotification() {
        return fromNotification;
    }

    public void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    /** The push content; the same value as {@link #getPushContent()}. */
    public String getContent() {
        return pushContent;
    }

    /**
     * Writes the same field as setPushContent, so whichever runs last wins.
     */
    public void setContent(String content) {
        this.pushContent = content;
    }

    /** The same as {@link #isFromNotification()}. */
    public boolean isFromPush() {
        return fromNotification;
    }

    /**
     * Another alias for fromNotification.
     */
    public boolean isPushMessage() {
        return fromNotification;
    }

    /** The push title; the same value as {@link #getPushTitle()}. */
    public String getTitle() {
        return pushTitle;
    }

    /** The push's extra data; the same value as {@link #getPushData()}. */
    public String getExtras() {
        return pushData;
    }

    /**
     * Another alias for pushData, the same value as getExtras.
     */
    public String getValue() {
        return pushData;
    }
}
