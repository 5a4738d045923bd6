/*
 * Runs FaceView's delayed steps on the handler's thread, picked by message number: 0 builds the
 * layout, 1 starts the scan animation, 3 switches to upload mode and 4 allows capture.
 */
package com.obdera.accmobile.facedetect.view;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理
 */
class FaceHandler extends Handler {

    final FaceView faceView;

    FaceHandler(FaceView faceView) {
        super();
        this.faceView = faceView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Order matters here: the surface callback must exist before initViews adds it to the
            // preview holder.
            case 0:
                faceView.createSurfaceCallback();
                faceView.initViews();
                faceView.layoutPreview();
                break;
            case 1:
                faceView.startScanAnimation();
                break;
            case 3:
                if (!faceView.uploading) faceView.uploading = true;
                break;
            case 4:
                faceView.captureEnabled = true;
                break;
            default:
                break;
        }
    }

}
