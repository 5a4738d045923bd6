package com.telnofen.questionlibray.common.helper;

import android.content.Context;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import com.obdera.baseui.DrawableRes;

public class ContextImageLoader {

    public static void loadImage(String imgUrl, ImageView imageView, WeakReference<Context> contextRef,
                                 int placeholder, int errorPlaceholder) {

        Context context = contextRef.get();
        if (context != null) {
            e.d.a.g_2<String> various = e.d.a.n_2.b(context.getApplicationContext())
                    .a(imgUrl);
            various.b_5(placeholder);
            various.a_8(errorPlaceholder);

            various.a(new DrawableImageTarget(imageView));
        }
    }

    public static void loadImageWithDefault(String imgUrl, ImageView imageView, WeakReference<Context> contextRef) {
        loadImage(imgUrl, imageView, contextRef, DrawableRes.image_mrtx, DrawableRes.image_mrtx);
    }
}
