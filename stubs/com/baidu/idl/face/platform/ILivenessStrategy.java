package com.baidu.idl.face.platform;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for Baidu face SDK's ILivenessStrategy: checks camera frames for a live face.
 */
public interface ILivenessStrategy {

    void setPreviewDegree(int degree);

    void setLivenessStrategySoundEnable(boolean enabled);

    void setLivenessStrategyConfig(List<LivenessTypeEnum> livenessTypes, Rect previewRect,
            Rect detectRect, ILivenessStrategyCallback callback);

    void livenessStrategy(byte[] imageData);

    void reset();
}
