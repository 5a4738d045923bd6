/*
 * An empty interface with no methods to implement.
 */
package com.obdera.briderix.base.video;

public interface VideoPlayerMarker {
}
