/*
 * A null guard that returns its argument unchanged or throws NullPointerException.
 */
package com.obdera.accmobile.analytics;

public class ArgChecks {

	public static <T> T requireNonNull(T t) {
        if (t == null)
            throw new NullPointerException();
        return t;
    }
}
