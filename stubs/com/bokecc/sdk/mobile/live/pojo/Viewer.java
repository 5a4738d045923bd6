// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the logged-in viewer.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * The viewer a login joined as.
 */
public class Viewer {
}
