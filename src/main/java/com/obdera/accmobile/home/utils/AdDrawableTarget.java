package com.obdera.accmobile.home.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

class AdDrawableTarget extends e.d.a.h.b.d_2 {
    final AdImageHandler dialog;
    AdDrawableTarget(AdImageHandler dialog,ImageView view) {
        super(view);
        this.dialog = dialog;
    }

    @Override
    public void b(Drawable placeholder) {
        super.b(placeholder);
        // The loading overlay stays visible from load start until success or failure.
        dialog.dialog.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
        dialog.dialog.loadingLayout.setVisibility(View.GONE);
        // A failed load closes the dialog, so no blank ad is ever left open.
        dialog.dialog.finish();
    }

    @Override
    public void a(e.d.a.d.d.a.b_2 resource, e.d.a.h.a.c_2<? super e.d.a.d.d.a.b_2> transition) {
        super.a(resource, transition);
        dialog.dialog.adImageView.setImageDrawable(resource);
        dialog.dialog.loadingLayout.setVisibility(View.GONE);
    }
}
