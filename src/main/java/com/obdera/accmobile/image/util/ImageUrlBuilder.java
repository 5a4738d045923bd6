package com.obdera.accmobile.image.util;

/**
 * Builds the size part of an image address from a width given by {@link ImageSize}.
 */
public class ImageUrlBuilder {

    private static final ImageUrlBuilder INSTANCE = new ImageUrlBuilder();

    private ImageUrlBuilder() {
    }

    public static ImageUrlBuilder getInstance() {
        return INSTANCE;
    }

    /** Gives "w" followed by the width, e.g. "w480"; an empty width gives "". */
    public String build(String width) {
        if (width == null || width.length() == 0) {
            return "";
        }
        return "w" + width;
    }
}
