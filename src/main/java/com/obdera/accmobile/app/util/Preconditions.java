package com.obdera.accmobile.app.util;

/**
 * Argument checks that fail at once with a clear exception.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
