package com.obdera.accmobile.ebook.utils;

import android.content.Context;

import com.obdera.accmobile.home.widget.ImageTransformation;

/**
 * Image transformation that rounds the corners of a picture (the book covers) by a radius in dp.
 */
public class RoundedCornersTransform extends ImageTransformation {

    public RoundedCornersTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
