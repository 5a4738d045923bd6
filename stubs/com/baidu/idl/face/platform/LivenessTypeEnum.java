package com.baidu.idl.face.platform;

/**
 * Stand-in for Baidu face SDK's LivenessTypeEnum: the actions a liveness check asks for.
 */
public enum LivenessTypeEnum {
    Eye,
    HeadLeftOrRight
}
