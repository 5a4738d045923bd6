/*
 * Wraps a Baidu LocationClient and forwards each location fix to a single registered callback.
 * Calls go in this order: setListener, then startLocating to register the receiver and apply
 * options, then start; stop ends updates. Fixes use GCJ-02 coordinates with GPS enabled and full
 * address data requested.
 */
package com.obdera.accmobile.home.utils;

import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    private LocationClient client;

    private LocationHelper.LocationCallback listener;

    public LocationHelper(Context context) {
        this.client = new LocationClient(context);
    }

    private LocationClientOption createOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setAddrType("all");
        option.setCoorType("gcj02");
        option.setScanSpan(0);
        return option;
    }

    public void startLocating() {
        // This does not start the client; start must be called afterwards.
        this.client.registerLocationListener(new LocationHelper.LocationReceiver());
        LocationClientOption option = this.createOption();
        this.client.setLocOption(option);
    }

    public void setListener(LocationHelper.LocationCallback listener) {
        this.listener = listener;
    }

    public boolean isGpsEnabled(Context context) {
        // Checks only the GPS provider, not network location.
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled("gps");
    }

    public void start() {
        this.client.start();
    }

    public void stop() {
        this.client.stop();
    }

    public class LocationReceiver implements BDLocationListener {
        public LocationReceiver() {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The callback is used without a null check, so setListener must be called before the
            // first fix arrives.
            LocationHelper.this.listener.onLocation(location);
        }
    }

    public interface LocationCallback {
        void onLocation(BDLocation location);
    }
}
