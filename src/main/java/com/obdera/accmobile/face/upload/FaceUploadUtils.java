/*
 * Saves an image byte array to a file and starts a single-file UploadTask for it, handing the
 * caller's callback to that task.
 */
package com.obdera.accmobile.face.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.accmobile.face.util.ImageFileUtils;

import java.io.File;

public class FaceUploadUtils {

    public static void upload(final byte[] dataByte, Context context, UploadCallback callback) {
        Log.d("FaceUploadUtils", "UploadImageFile: thread ==" + Thread.currentThread().getName());
        // Each guard below returns without calling the callback, so empty data, a null context or
        // callback, or a failed save give no result at all.
        if (dataByte == null || dataByte.length <= 0) {
            return;
        }
        if (context == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        //根据byte[]获取文件路径
        String path = ImageFileUtils.saveToFile(dataByte, context);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        // A main-looper handler, so failures and progress messages posted by the task reach the
        // main thread.
        UploadTask uploadTask = new UploadTask(path, new Handler(Looper.getMainLooper()));
        uploadTask.setCallback(callback);
        uploadTask.startUpload();
    }

}
