package com.obdera.accmobile.jijiao.face.verify;

/**
 * 选项回调
 */
public interface FaceOptionCallback {
    /**
     * Receives the status and exam id of the dialog option the user confirmed.
     */
    void onOptionChosen(String status, String examId);
}
