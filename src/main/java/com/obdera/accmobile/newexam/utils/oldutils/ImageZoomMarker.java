/*
 * Declares an empty interface with no methods or constants.
 */
package com.obdera.accmobile.newexam.utils.oldutils;

public interface ImageZoomMarker {
}
