package com.obdera.accmobile.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.d_2;
import com.obdera.accmobile.home.widget.ImageTransformation;
import com.youth.banner.loader.ImageLoader;

import e.d.a.f_2;
import e.d.a.n_2;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        f_2 request = n_2.b(context).b(path);
        request.a(new d_2[] { new ImageTransformation(context, 4 )});
        request.a(imageView);
    }
}
