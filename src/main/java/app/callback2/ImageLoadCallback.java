package app.callback2;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Receives a picked image once it has been prepared for upload: first its preview, then the file
 * to send.
 */
public interface ImageLoadCallback {

    /**
     * The prepared image's path and a preview bitmap, which the receiver may recycle.
     */
    void onImageReady(String path, Bitmap bitmap);

    void onSuccess(File file);
}
