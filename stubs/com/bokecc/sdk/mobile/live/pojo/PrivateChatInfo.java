// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): a private chat message.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * A private chat message between the viewer and the teacher.
 */
public class PrivateChatInfo {
}
