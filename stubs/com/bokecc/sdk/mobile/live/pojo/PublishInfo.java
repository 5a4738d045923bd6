// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the room's stream state at login.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * Whether and since when the room is streaming, as a login reports it.
 */
public class PublishInfo {
}
