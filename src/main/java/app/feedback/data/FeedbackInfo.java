/*
 * Serializable holder for one feedback submission; FeedbackProvider.submit copies each of its five
 * public fields into request parameters.
 */
package app.feedback.data;

import java.io.Serializable;

/**
 * 用户反馈信息
 */
public class FeedbackInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 内容
     */
    public String content = "";
    public String email = "";
    public String userID = "";
    public String siteID = "";
    /**
     * 反馈平台来源
     */
    public String platformSource = "";

    /**
     * Arguments replace the empty-string defaults exactly as given, so a null argument leaves that
     * field null.
     */
    public FeedbackInfo(String content, String email, String userID,
                        String siteID, String platformSource) {
        this.content = content;
        this.email = email;
        this.userID = userID;
        this.siteID = siteID;
        this.platformSource = platformSource;
    }
}
