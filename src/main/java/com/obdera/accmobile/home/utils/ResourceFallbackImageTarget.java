package com.obdera.accmobile.home.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import e.d.a.d.d.a.b_2;
import e.d.a.h.a.c_2;
import e.d.a.h.b.d_2;

/**
 * After the placeholder or the error callback, it shows placeholderResId in place of whatever
 * drawable super applied.
 */
final class ResourceFallbackImageTarget extends d_2 {
    final int placeholderResId;

    ResourceFallbackImageTarget(ImageView imageView, int placeholderResId) {
        super(imageView);
        this.placeholderResId = placeholderResId;
    }

    @Override
    public void a(b_2 resource, c_2<? super b_2> animation) {
        super.a(resource, animation);
    }

    @Override
    public void b(Drawable placeholder) {
        super.b(placeholder);

        try {
            // Any exception from setting the resource is printed and not rethrown.
            d.setImageResource(placeholderResId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);

        try {
            // Any exception from setting the resource is printed and not rethrown.
            d.setImageResource(placeholderResId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
