// Stand-in for ExoPlayer (com.google.android.exoplayer2): the bandwidth estimate.
package com.google.android.exoplayer2.upstream;

/**
 * Estimates the bandwidth from the transfers it is told of.
 */
public final class DefaultBandwidthMeter {
    /** No estimate is available yet. */
    public static final long NO_ESTIMATE = -1;

    /**
     * The estimate in bits a second; the stand-in measures no transfers, so there is none.
     */
    public long getBitrateEstimate() {
        return NO_ESTIMATE;
    }
}
