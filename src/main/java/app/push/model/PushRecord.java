/*
 * Serializable record of one received push: who it is for, the login action and address it
 * carries, the message text and the full push detail, plus a local time and read flag. fillObject
 * copies the string fields from a JSON object, and the other fields are set only through their
 * setters.
 */
package app.push.model;

import java.io.Serializable;

import org.json.JSONObject;

public class PushRecord implements Serializable {
    /**
     * Declared explicitly so that serialized records keep a fixed id instead of one computed from
     * the class.
     */
    private static final long serialVersionUID = 4441982118364878133L;

    private String uid;// 用户id
    private String action;// 用户登陆动作
    private String url;// 地址
    private String pushID;// 消息id
    private String msg;// 消息
    /**
     * Not read from JSON by fillObject; set only through setDate, so a new record holds 0 until
     * then.
     */
    private long date;// 时间
    /**
     * Also outside fillObject; a new record starts unread (false) until setHasRead is called.
     */
    private boolean hasRead;// 是否已读

    // 推送消息的详细
    private String pushTitle; // 推送消息的标题
    private String pushContent; // 推送消息的内容
    private String pushDate; // 推送消息的时间
    /**
     * Stored as text: optString turns a JSON number such as 3 into "3", and a missing key gives an
     * empty string.
     */
    private String pushCategory; // 推送消息的类型
    private String categoryName; // 推送消息的分类名称
    private String pushStyle; // 消息的显示样式
    private String publisher;// 推送消息的发送者
    /**
     * Like date and hasRead, msgId is not filled by fillObject and stays null on a new record
     * until setMsgId.
     */
    private String msgId;// 消息识别号

    public String getUid() {
        return uid;
    }

    public String getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public String getPushID() {
        return pushID;
    }

    public String getMsg() {
        return msg;
    }

    public long getDate() {
        return date;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushDate() {
        return pushDate;
    }

    public String getPushCategory() {
        return pushCategory;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPushStyle() {
        return pushStyle;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public void setPushCategory(String pushCategory) {
        this.pushCategory = pushCategory;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setPushStyle(String pushStyle) {
        this.pushStyle = pushStyle;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Static accessor for the serialization id; it returns the same constant for every record.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Overwrites each of the twelve string fields from the key of the same name, using an empty
     * string when a key is missing; date, hasRead and msgId keep whatever they held before.
     */
    public void fillObject(JSONObject json) {
        this.uid = json.optString("uid", "");
        this.action = json.optString("action", "");
        this.msg = json.optString("msg", "");
        this.url = json.optString("url", "");
        this.pushID = json.optString("pushID", "");
        this.pushTitle = json.optString("pushTitle", "");
        this.pushContent = json.optString("pushContent", "");
        this.pushDate = json.optString("pushDate", "");
        this.pushCategory = json.optString("pushCategory", "");
        this.categoryName = json.optString("categoryName", "");
        this.pushStyle = json.optString("pushStyle", "");
        this.publisher = json.optString("publisher", "");

    }

}
