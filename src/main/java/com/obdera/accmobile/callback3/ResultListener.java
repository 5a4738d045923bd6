/*
 * Generic callback that receives a successful result of type T.
 */
package com.obdera.accmobile.callback3;

public interface ResultListener<T>{
    void onSuccess(T data);
}
