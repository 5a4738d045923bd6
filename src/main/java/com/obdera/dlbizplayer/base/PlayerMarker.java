/*
 * Declares a public marker interface with no methods, implemented by the video player manager.
 */
package com.obdera.dlbizplayer.base;

public interface PlayerMarker {
}
