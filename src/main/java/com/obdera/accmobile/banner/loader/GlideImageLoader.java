/*
 * Supplies banner images through Glide: the view is stretched with FIT_XY, and each image passes
 * through an ImageTransformation built with the context and 4 before display.
 */
package com.obdera.accmobile.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obdera.accmobile.home.widget.ImageTransformation;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(path).bitmapTransform(new ImageTransformation(context, 4)).into(imageView);
    }
}
