// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the room's template.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * The room's layout template.
 */
public class TemplateInfo {
    private String type;

    /**
     * The template type, "1" to "6": which of video, document, chat and questions the room has.
     */
    public String getType() {
        return type;
    }
}
