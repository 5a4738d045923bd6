package app.feedback.entity;

import java.io.Serializable;

/**
 * Reply to a question payment: whether the answer is free to read, whether the app must be updated to pay, and the server's message.
 */
public class PayStatus implements Serializable {

    /**
     * "1" when the answer can be read without paying.
     */
    private String isFree;
    /**
     * "1" when this app version can't pay and must be updated.
     */
    private String updateVersionFlag;
    private String msg;

    public String getIsFree() {
        return isFree;
    }

    public String getMsg() {
        return msg;
    }

    public String getUpdateVersionFlag() {
        return updateVersionFlag;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUpdateVersionFlag(String updateVersionFlag) {
        this.updateVersionFlag = updateVersionFlag;
    }
}
