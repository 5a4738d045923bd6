package com.obdera.accmobile.personal.view.wheel;

/**
 * Told each time a wheel's current item changes, while scrolling or when it is set.
 */
public interface OnWheelChangedListener {

    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
