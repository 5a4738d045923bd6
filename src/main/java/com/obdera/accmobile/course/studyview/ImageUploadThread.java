/*
 * Uploads one image for the online Q&A screen off the calling thread and reports back through a
 * Handler. run puts the single path into a list and starts an ImageUploader with compression
 * enabled. UploadImageCallback turns the uploader's outcome into a message: what 1239 with the
 * returned text on success, or what 1230 with an error text on failure.
 */
package com.obdera.accmobile.course.studyview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.accmobile.faq.upload.ImageUploader;
import com.obdera.framework.config.RequestType;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能描述: 在线答疑图片上传线程
 */

public class ImageUploadThread extends Thread {
    private String imagePath;// 路径
    List<String> imagePaths = new ArrayList<>();
    RequestType uploadType;
    private FaqParamBuilder uploadTask; // 上传任务
    /**
     * Built with a reference to this thread, so the callback can call sendResult or sendError.
     */
    private UploadCallback<String> listener = new UploadImageCallback(this);
    private ImageUploader uploader;
    private Context context;
    private Handler handler;

    public ImageUploadThread(String imagePath, Handler mHandler, Context context) {
        this.imagePath = imagePath;
        this.context = context;
        this.handler = mHandler;
    }

    private void startUpload() {
        // The uploader is also given the handler, and uploadNext starts on the first path in the
        // list.
        uploader = new ImageUploader(imagePaths, handler, context);
        uploader.setCompress(true);
        uploader.setListener(listener);
        uploader.uploadNext();
    }

    final void sendError(String errorText) {
        Message msg = new Message();
        msg.obj = errorText;
        // Each message carries its text in obj, and the receiving handler tells the two kinds
        // apart by what.
        msg.what = 1230;
        handler.sendMessage(msg);
    }

    // 上传图片成功
    final void sendResult(String result) {
        Message msg = new Message();
        msg.obj = result;
        msg.what = 1239;
        handler.sendMessage(msg);
    }

    @Override
    public void run() {
        super.run();
        uploadType = FaqCountType.FAQ_UPLOAD_IMAGE;
        uploadTask = new FaqParamBuilder();
        // The path is added here rather than in the constructor, so the list is filled on this
        // thread.
        imagePaths.add(imagePath);
        if (imagePaths.size() > 0) {
            startUpload();
        } else {
            sendResult("");
        }
    }
}
