/*
 * Declares an empty package-private class with no members.
 */
package com.obdera.dlbizplayer.audio;

class EmptyHolder {
}
