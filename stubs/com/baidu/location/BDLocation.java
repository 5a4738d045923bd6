package com.baidu.location;

/**
 * Stand-in for Baidu location's BDLocation. Only failed results exist here: the type is
 * {@link #TypeCriteriaException}, the coordinates are Double.MIN_VALUE as Baidu reports for no
 * fix, and there is no address.
 */
public class BDLocation {

    /** No usable basis for a fix (no location service here). */
    public static final int TypeCriteriaException = 62;

    private final int locType;

    BDLocation(int locType) {
        this.locType = locType;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return Double.MIN_VALUE;
    }

    public double getLongitude() {
        return Double.MIN_VALUE;
    }

    public float getRadius() {
        return 0f;
    }

    public String getAddrStr() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }
}
