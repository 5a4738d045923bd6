/*
 * Declares two argument-free hooks, onStart and onStop, for implementers.
 */
package com.obdera.accmobile.jijiao.face;

public interface ContinueEduHomeContract {

    void onStart();

    void onStop();
}
