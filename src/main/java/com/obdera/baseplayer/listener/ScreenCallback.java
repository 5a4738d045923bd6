/*
 * Two notifications with no arguments: one for exiting the screen and one for entering it.
 */
package com.obdera.baseplayer.listener;

public interface ScreenCallback {
    void onScreenExit();

    void onScreenEnter();
}
