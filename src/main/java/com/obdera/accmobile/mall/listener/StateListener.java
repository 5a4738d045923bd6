/*
 * Callback for three stages, prepare, complete and cancel, none of which take arguments.
 */
package com.obdera.accmobile.mall.listener;

public interface StateListener {
    void onPrepare();

    void onComplete();

    void onCancel();
}
