// Stand-in for ExoPlayer (com.google.android.exoplayer2): constants.
package com.google.android.exoplayer2;

/**
 * Constants of the library.
 */
public final class C {
    /** An unset or unknown time, in milliseconds. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** An unset or unknown index. */
    public static final int INDEX_UNSET = -1;

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    private C() {
    }
}
