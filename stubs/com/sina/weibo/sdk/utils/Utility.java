package com.sina.weibo.sdk.utils;

import java.util.UUID;

/**
 * Stand-in for the Weibo SDK's Utility.
 */
public final class Utility {

    private Utility() {
    }

    /** Generates a unique id for a share object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
