package com.obdera.baseui.widget;

/**
 * Tap on an empty or error state view, usually to load the page again.
 */
public interface EmptyViewClickCallBack {
    void onEmptyClick();
}
