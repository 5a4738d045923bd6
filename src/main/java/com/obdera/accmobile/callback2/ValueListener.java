/*
 * Generic single-method callback that receives one value of type T.
 */
package com.obdera.accmobile.callback2;

public interface ValueListener<T> {
    void handle(T t);
}
