/*
 * Wraps a single visibility flag that is set at construction and can be changed later.
 */
package com.obdera.accmobile.personal.bean;

/**
 * 功能描述： 直播群组展示事件，事件总线
 */

public class LiveGroupEvent {

    /**
     * A boxed Boolean, so it may be null; unboxing the result of isVisible() into a boolean then
     * throws NullPointerException.
     */
    private Boolean isVisible;

    public LiveGroupEvent(Boolean isVisible) {
        this.isVisible = isVisible;
    }

    public Boolean isVisible() {
        return isVisible;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }
}
