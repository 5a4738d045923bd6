package com.obdera.accmobile.personal.view.wheel;

/**
 * Told when a wheel stops scrolling, with the item it stopped on.
 */
public interface OnWheelScrollListener {

    void onWheelScrolled(WheelView wheel, int currentItem);
}
