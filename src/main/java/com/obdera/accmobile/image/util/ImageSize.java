package com.obdera.accmobile.image.util;

/**
 * The widths, in pixels, of the images the image service serves, picked by index.
 */
public final class ImageSize {

    private static final String[] WIDTHS = {"240", "480", "720", "1080"};

    private ImageSize() {
    }

    /** The width for the index; an index out of range gets the nearest end. */
    public static String of(int index) {
        int i = Math.max(0, Math.min(index, WIDTHS.length - 1));
        return WIDTHS[i];
    }
}
