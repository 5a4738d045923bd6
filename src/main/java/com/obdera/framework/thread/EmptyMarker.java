/*
 * A package-private class holding nothing, with only an empty constructor.
 */
package com.obdera.framework.thread;

class EmptyMarker {
	EmptyMarker() {
	}
}
