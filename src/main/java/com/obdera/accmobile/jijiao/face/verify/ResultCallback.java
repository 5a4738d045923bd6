/*
 * Two-way result callback. The left-times flow passes the first response item to one of the two
 * methods.
 */
package com.obdera.accmobile.jijiao.face.verify;

public interface ResultCallback<S> {
    void onFailure(S data);
    void onSuccess(S data);
}
