/*
 * Receives PhotoRequest results for AskAnswerHolder. A finished file's path is appended to
 * photoPaths and the thumbnails are redrawn, while an onImageReady bitmap is only logged by url
 * and recycled.
 */
package faq.answer.ui;

import android.graphics.Bitmap;

import com.obdera.framework.log.Logger;

import java.io.File;

import app.callback2.ImageLoadCallback;

/**
 * 图片处理完成的回调接口
 */
class ImageUploadCallback implements ImageLoadCallback {
    final AskAnswerHolder holder;

    ImageUploadCallback(AskAnswerHolder askAnswerHolder) {
        holder = askAnswerHolder;
    }

    @Override
    public void onImageReady(String url, Bitmap bitmap) {
        Logger.error("AskContentView", url);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void onSuccess(File file) {
        holder. photoPaths.add(file.getPath());
        holder.refreshImages();
    }
}
