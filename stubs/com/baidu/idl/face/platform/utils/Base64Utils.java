package com.baidu.idl.face.platform.utils;

import android.util.Base64;

/**
 * Stand-in for Baidu face SDK's Base64Utils.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
