/*
 * Exception for the paper module. Besides the code and message it passes to BaseException, it
 * carries a separate message meant to be shown to the user, which can be replaced after
 * construction.
 */
package app.paper;

import app.core.BaseException;

/**
 * 讲义模块异常
 */
public class PaperException extends BaseException {

    private String userVisibleMsg;

    public PaperException(int code, String message, String userVisibleMsg) {
        super(code, message);
        this.userVisibleMsg = userVisibleMsg;
    }

    public String getUserVisibleMsg() {
        return userVisibleMsg;
    }

    public void setUserVisibleMsg(String userVisibleMsg) {
        this.userVisibleMsg = userVisibleMsg;
    }
}
