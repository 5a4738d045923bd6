/*
 * Loads an image URL into an ImageView through Glide, but only while the weakly held context is
 * still alive. The default variant uses one drawable as both the placeholder and the error image.
 */
package com.telnofen.questionlibray.common.helper;

import android.content.Context;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import com.obdera.baseui.DrawableRes;

public class ContextImageLoader {

    public static void loadImage(String imgUrl, ImageView imageView, WeakReference<Context> contextRef,
                                 int placeholder, int errorPlaceholder) {

        Context context = contextRef.get();
        // If the context has been collected, nothing is loaded and no callback is made.
        if (context != null) {
            // Using the application context ties the request to the application's lifetime rather
            // than to an activity.
            com.bumptech.glide.DrawableTypeRequest<String> various = com.bumptech.glide.Glide.with(context.getApplicationContext())
                    .load(imgUrl);
            various.placeholder(placeholder);
            various.error(errorPlaceholder);

            // DrawableImageTarget only sets the final drawable on the view.
            various.into(new DrawableImageTarget(imageView));
        }
    }

    public static void loadImageWithDefault(String imgUrl, ImageView imageView, WeakReference<Context> contextRef) {
        loadImage(imgUrl, imageView, contextRef, DrawableRes.image_mrtx, DrawableRes.image_mrtx);
    }
}
