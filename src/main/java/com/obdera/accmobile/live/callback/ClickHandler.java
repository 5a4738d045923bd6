/*
 * Provides an empty onClick hook that subclasses can override.
 */
package com.obdera.accmobile.live.callback;

public class ClickHandler  {
    public void onClick() {

    }
}
