/*
 * Once an image for a non-empty URI has loaded, passes the bitmap to
 * CircleBitmapUtils.toCircleBitmap with 12 and white and shows the result in the target view. It
 * then flips the view into place by animating rotationX from -90 to 0 degrees over 500 ms.
 */
package com.obdera.accmobile.home.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.analytics.CircleBitmapUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Description ：图片加载监听类
 */

public class BlurLoadListener extends SimpleImageLoadingListener {
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(TextUtils.isEmpty(imageUri)){
            return;
        }
        final Bitmap iconBitmap = CircleBitmapUtils.toCircleBitmap(loadedImage, 12, Color.WHITE);
        // A null result leaves the view untouched and starts no animation.
        if (iconBitmap == null)
            return;
        // The cast means any target that is not an ImageView throws ClassCastException here.
        ImageView imageView = (ImageView) view;
        imageView.setImageBitmap(iconBitmap);
        ObjectAnimator bounceAnim = ObjectAnimator.ofFloat(imageView, "rotationX", -90.0f, 0);
        bounceAnim.setDuration(500);
        bounceAnim.start();
    }
}
