/*
 * Supplies banner images through the Universal Image Loader singleton, using one option set built
 * in the constructor for every load: memory and disc caching, exact scaling and a view reset
 * before loading. Each call attaches a fresh ImageLoadListener that restyles the view as the load
 * starts, fails or completes.
 */
package com.obdera.accmobile.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    private DisplayImageOptions mDisplayImageOptions;

    public BannerImageLoader() {
        DisplayImageOptions.Builder config = new DisplayImageOptions.Builder();
        config.cacheInMemory();
        config.cacheOnDisc();
        config.imageScaleType(ImageScaleType.EXACTLY);
        config.resetViewBeforeLoading();
        mDisplayImageOptions = config.build();
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The path is cast to String, so any other path type throws ClassCastException.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage((String) path, imageView, mDisplayImageOptions, new ImageLoadListener(this, imageView, context));
    }
}
