/*
 * Receives font size and day or night choices from the settings popup; returning true lets the
 * popup mark the choice and close.
 */
package com.obdera.dlbizplayer.video;

public interface DisplaySettingListener {
    boolean onFontSizeChanged(int progress);

    boolean onStyleChanged(boolean isDay);
}
