package com.obdera.accmobile.home.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.analytics.CircleBitmapUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 头像加载监听类：加载完成后把头像裁成圆形显示
 */
public class AvatarLoadingListener extends SimpleImageLoadingListener {
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage == null || !(view instanceof ImageView)) {
            return;
        }
        Bitmap circle = CircleBitmapUtils.toCircleBitmap(loadedImage, 0, Color.WHITE);
        if (circle != null) {
            ((ImageView) view).setImageBitmap(circle);
        }
    }
}
