package com.obdera.encode;

import android.util.Log;

/**
 * Bridge to the native media library ("encode"): it encrypts downloaded media files for this
 * device, decrypts them, and runs the local HTTP proxy the player reads encrypted media through.
 * The native code ships as libencode.so; where it is missing the library fails to load and every
 * call here throws UnsatisfiedLinkError.
 */
public class Encode {

    static {
        try {
            System.loadLibrary("encode");
        } catch (Throwable e) {
            Log.w("Encode", "native library encode not loaded: " + e);
        }
    }

    /** 1 when the file at path is already encrypted, 0 when it is plain. */
    public static native int isEncode(String path);

    /** Encrypts the file in place with this device's key; returns the native result code. */
    public static native int Encodefile4self(String path, String key);

    /** Re-encrypts a downloaded file in place with this device's key. */
    public static native int reEncodefile4self(String path, String key);

    /** Decrypts the file in place; returns the native result code. */
    public static native int Decodefile(String path, String key);

    /** 1 once the proxy is running. */
    public static native int isRun();

    /** Starts the proxy serving an online media url (blocks while it runs). */
    public static native int startHProxyOnLine(String url);

    /** Starts the proxy serving a local encrypted file (blocks while it runs). */
    public static native int startHProxyOnLocal(String path);

    public static native void stopHProxy();
}
