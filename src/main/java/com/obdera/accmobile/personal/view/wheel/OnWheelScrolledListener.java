package com.obdera.accmobile.personal.view.wheel;

/**
 * Told when a wheel stops scrolling, with the item it stopped on (the same as
 * {@link OnWheelScrollListener}, under the name some pickers use).
 */
public interface OnWheelScrolledListener extends OnWheelScrollListener {
}
