package com.baidu.idl.face.platform;

import android.content.Context;
import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for Baidu face SDK's FaceSDKManager. The face detector is not here: a liveness check
 * reports {@link FaceStatusEnum#Error_DetectTimeout} for the first frame it is given after it is
 * set up or reset, and ignores the frames after that; it never reports a face.
 */
public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** Registers the licence; there is no detector to license. */
    public void initialize(Context context, String licenseId, String licenseFileName) {
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public ILivenessStrategy getLivenessStrategyModule() {
        return new UnavailableLivenessStrategy();
    }

    /** A liveness check without a detector: it fails once. */
    private static final class UnavailableLivenessStrategy implements ILivenessStrategy {

        private ILivenessStrategyCallback callback;
        private boolean reported;

        @Override
        public void setPreviewDegree(int degree) {
        }

        @Override
        public void setLivenessStrategySoundEnable(boolean enabled) {
        }

        @Override
        public void setLivenessStrategyConfig(List<LivenessTypeEnum> livenessTypes,
                Rect previewRect, Rect detectRect, ILivenessStrategyCallback callback) {
            this.callback = callback;
            this.reported = false;
        }

        @Override
        public void livenessStrategy(byte[] imageData) {
            if (callback != null && !reported) {
                reported = true;
                callback.onLivenessCompletion(FaceStatusEnum.Error_DetectTimeout,
                        "face detection is not available", null);
            }
        }

        @Override
        public void reset() {
            reported = false;
        }
    }
}
