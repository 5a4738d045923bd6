/*
 * One-method callback receiving a result typed only as Object.
 */
package com.obdera.accmobile.callback;

public interface ResultCallback {

    void onResult(Object result);

}
