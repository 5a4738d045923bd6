package com.baidu.location;

/**
 * Stand-in for Baidu location's BDLocationListener: receives location results.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
