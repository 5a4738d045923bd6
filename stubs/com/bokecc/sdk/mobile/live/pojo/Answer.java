// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): an answer to a question.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * An answer the teacher gave to a viewer's question.
 */
public class Answer {
    private String content;

    public String getContent() {
        return content;
    }
}
