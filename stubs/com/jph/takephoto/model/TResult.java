/* Stand-in for TakePhoto (com.jph.takephoto): the images a pick returned. */
package com.jph.takephoto.model;

import java.util.ArrayList;

/**
 * The images of one pick or capture.
 */
public class TResult {

    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(TImage image) {
        ArrayList<TImage> images = new ArrayList<TImage>(1);
        images.add(image);
        return new TResult(images);
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /** The first image, or null. */
    public TImage getImage() {
        return images == null || images.isEmpty() ? null : images.get(0);
    }
}
