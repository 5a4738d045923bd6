package com.telnofen.questionlibray.common.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.player.ColorRes;

/**
 * 以填满view为基准缩放图片
 */
final class FitXyImageTarget extends e.d.a.h.b.d_2 {
    final Context context;
    final int placeholderRes;

    FitXyImageTarget(ImageView view, Context context, int placeholderRes) {
        super(view);
        this.context = context;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void b(Drawable placeholder) {
        super.b(placeholder);

        d.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        d.setImageResource(placeholderRes);
        d.setBackgroundColor(context.getResources().getColor(
                ColorRes.main_bg_gray_color));
    }

    @Override
    public void a(e.d.a.d.d.a.b_2 resource,
                  e.d.a.h.a.c_2<? super e.d.a.d.d.a.b_2> glideAnimation) {
        d.setImageDrawable(null);
        d.setScaleType(ImageView.ScaleType.FIT_XY);
        d.setBackgroundColor(context.getResources().getColor(
                ColorRes.trans));
        super.a(resource, glideAnimation);
    }

    @Override
    public void a(Exception exception, Drawable drawable) {
        super.a(exception, drawable);
        d.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        d.setImageResource(placeholderRes);
        d.setBackgroundColor(context.getResources().getColor(
                ColorRes.main_bg_gray_color));
    }
}
