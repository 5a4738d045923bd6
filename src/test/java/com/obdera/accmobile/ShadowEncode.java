package com.obdera.accmobile;

import com.obdera.encode.Encode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On the host the native media library (libencode) is not there: each of its calls answers as the
 * library does once it has done its work, and the media files stay as they are (nothing is encoded or
 * decoded, and no proxy serves them). A file counts as encoded, as one is after its download; an encode
 * or decode reports success (0, which its callers only log); the proxy counts as running at once.
 */
@Implements(Encode.class)
public class ShadowEncode {

    @Implementation
    protected static int isEncode(String path) {
        return 1;
    }

    @Implementation
    protected static int Encodefile4self(String path, String key) {
        return 0;
    }

    @Implementation
    protected static int reEncodefile4self(String path, String key) {
        return 0;
    }

    @Implementation
    protected static int Decodefile(String path, String key) {
        return 0;
    }

    @Implementation
    protected static int isRun() {
        return 1;
    }

    @Implementation
    protected static int startHProxyOnLine(String url) {
        return 0;
    }

    @Implementation
    protected static int startHProxyOnLocal(String path) {
        return 0;
    }

    @Implementation
    protected static void stopHProxy() {
    }
}
