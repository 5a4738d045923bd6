/*
 * Declares no methods, so implementing it adds nothing but the type.
 */
package com.obdera.accmobile.callback;

public interface Marker {

}
