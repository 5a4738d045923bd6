package com.obdera.accmobile.scan.view.dialog;

/**
 * How a scan dialog comes on screen.
 */
public enum DialogAnimation {
    /** Fades in. */
    Fadein,
    /** Slides up from the bottom. */
    SlideBottom,
    /** Slides down from the top. */
    SlideTop
}
