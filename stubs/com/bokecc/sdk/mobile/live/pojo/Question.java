// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): a viewer's question.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * A question a viewer asked in the room.
 */
public class Question {
    private String content;
    private String questionUserName;
    private String userAvatar;

    public String getContent() {
        return content;
    }

    public String getQuestionUserName() {
        return questionUserName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }
}
