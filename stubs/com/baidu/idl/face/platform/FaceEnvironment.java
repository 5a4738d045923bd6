package com.baidu.idl.face.platform;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for Baidu face SDK's FaceEnvironment: the prompt string of each status.
 */
public class FaceEnvironment {

    private static final Map<FaceStatusEnum, Integer> TIPS =
            new EnumMap<FaceStatusEnum, Integer>(FaceStatusEnum.class);

    private FaceEnvironment() {
    }

    public static synchronized void setTipsId(FaceStatusEnum status, int tipsId) {
        TIPS.put(status, tipsId);
    }
}
