package com.baidu.idl.face.platform;

import java.util.HashMap;

/**
 * Stand-in for Baidu face SDK's ILivenessStrategyCallback: receives the status of a liveness
 * check, and on success the cropped face images in base64.
 */
public interface ILivenessStrategyCallback {

    void onLivenessCompletion(FaceStatusEnum status, String message,
            HashMap<String, String> base64ImageMap);
}
