/*
 * Downloads the image at url through ImageLoader, writes it as a JPEG named after the current time
 * into a folder under external storage, registers it with MediaStore, then emits the file path and
 * completes. Failures are thrown from subscribe, and Observable.create delivers them to the
 * subscriber as onError. ActivityUtils.loadImageObservable uses this class and runs it on the io
 * scheduler.
 */
package com.obdera.accmobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.framework.util.NetworkUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class ImageSaver implements ObservableOnSubscribe<String> {
    final String url;
    final Context context;
    final String dirName;

    ImageSaver(String url, Context context, String dirName) {
        this.url = url;
        this.context = context;
        this.dirName = dirName;
    }

    @Override
    public void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {
        // An empty or null url fails at once with an exception whose message is empty.
        if (TextUtils.isEmpty(url)) {
            throw new Exception("");
        }
        // Without a network connection, the error carries the localised no-network message.
        if (NetworkUtil.isConnected(context)) {
            FileOutputStream output = null;
            String dirPath = Environment.getExternalStorageDirectory().getPath() + File.separator;
            // The name uses milliseconds, so two saves in the same millisecond would write to the
            // same file.
            String imageName = System.currentTimeMillis() + ".jpg";
            File file;
            try {
                Bitmap result = ImageLoader.loadBitmap(context, url);
                // An empty directory name falls back to "tmp".
                file = new File(dirPath, TextUtils.isEmpty(this.dirName) ? "tmp" : this.dirName);
                if (!file.exists()) {
                    // The result of mkdirs is not checked; if the directory cannot be created,
                    // opening the output stream throws.
                    file.mkdirs();
                }
                File imgFile = new File(file, imageName);
                output = new FileOutputStream(imgFile);
                result.compress(Bitmap.CompressFormat.JPEG, 100, output);
                output.flush();
                // Also adds a copy of the file to the media store so that it shows in the gallery.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), imgFile.getAbsolutePath(), imageName, null);
                // Skips emitting once the subscriber has disposed, for example after leaving the
                // screen during the download.
                if (!observableEmitter.isDisposed()) {
                    observableEmitter.onNext(imgFile.getPath());
                    observableEmitter.onComplete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Rethrown so that RxJava reports the failure through onError.
                throw e;
            } finally {
                // Closes the stream whether the save succeeded or failed; a close error is only
                // logged.
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            throw new Exception(context.getString(R.string.image_save_no_network));
        }
    }
}
