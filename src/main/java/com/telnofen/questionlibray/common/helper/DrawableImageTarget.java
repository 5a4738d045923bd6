package com.telnofen.questionlibray.common.helper;

import android.widget.ImageView;

final class DrawableImageTarget extends e.d.a.h.b.g_2<e.d.a.d.d.a.b_2> {
    final ImageView imageView;

    DrawableImageTarget(ImageView view) {
        super();
        this.imageView = view;
    }

    @Override
    public void a(e.d.a.d.d.a.b_2 resource, e.d.a.h.a.c_2<? super e.d.a.d.d.a.b_2> animation) {
        imageView.setImageDrawable(resource);
    }
}
