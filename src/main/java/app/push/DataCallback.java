/*
 * Holds the result of parsing one vendor push intent: message id, title, content, the data string
 * from the extras, an action and a validity flag. LocalImageListener.parsePushIntent returns it
 * even when parsing stops early, so unset fields stay null and valid stays false.
 */
package app.push;

public class DataCallback {
    //推送扩展字段里的data
    private String data;

    //推送的信息id
    private String msgId;

    //推送的标题
    private String title;

    //推送的内容
    private String content;
    //数据校验
    private boolean valid;

    private String action;

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getContent() {
        return content;
    }

    public String getData() {
        return data;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isValid() {
        return valid;
    }

    public String getAction() {
        return action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
