/*
 * Declares an interface with no methods or supertypes of its own.
 */
package com.obdera.accmobile.newplayer.video;

public interface CourseWareMarker2 {
}
