/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.obdera.accmobile.newplayer.video;

class CourseWareMarker {

}
