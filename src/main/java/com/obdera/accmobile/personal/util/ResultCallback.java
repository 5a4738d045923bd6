/*
 * Result contract with a typed success value and an error message string.
 */
package com.obdera.accmobile.personal.util;

public interface ResultCallback<T> {

    public void onError(String msg);

    void onSuccess(T t);

}
