package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu map's OnGetGeoCoderResultListener: receives geocoding results.
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
