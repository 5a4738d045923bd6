/*
 * Receives a face-upload check outcome: either a status with an exam id, or a message.
 */
package com.obdera.accmobile.jijiao.face.verify;

/**
 *  对结果预处理的回调
 */
public interface FaceCheckCallback {
    void onResult(String status, String examId);

    void onMessage(String msg);
}
