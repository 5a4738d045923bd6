/*
 * Once a cover image finishes loading, sets a two-second scale animation on the given view that
 * grows it from nothing to the factors that stretch the bitmap to the screen size. The start,
 * failure and cancel callbacks do nothing.
 */
package com.obdera.accmobile.ebook.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CoverLoadListener implements ImageLoadingListener {
    final ReadActivity activity;
    final ImageView imageView;

    CoverLoadListener(ReadActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        WindowManager wm = activity.getWindowManager();

        int width = loadedImage.getWidth();
        @SuppressWarnings("deprecation")
        int maxWidth = wm.getDefaultDisplay().getWidth();
        @SuppressWarnings("deprecation")
        int maxHeight = wm.getDefaultDisplay().getHeight();
        // Factors are screen size over bitmap size per axis; for example a 1080 by 1920 screen and
        // a 540 by 960 bitmap give 2.0 in both directions, while a bitmap with a different aspect
        // ratio gets unequal factors and is stretched out of proportion.
        float widthRate = (float) maxWidth / width; // 获取放大倍数
        int mHeight = maxHeight / maxWidth;
        int height = loadedImage.getHeight();
        float heightRate = (float) maxHeight / height;// 起原始图片放大倍数
        // The pivot sits at half the view's width and half its height, so the view scales out from
        // its centre.
        ScaleAnimation sc = new ScaleAnimation((float) 0.0, widthRate,
                (float) 0.0, heightRate, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sc.setDuration(2000);// 设置动画持续时间为2s
        sc.setFillAfter(true); // 设置动画结束后是否恢复到开始时的状态
        imageView.setAnimation(sc);

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
