/*
 * Wraps a LocationClient to fetch location fixes and pass each result to any number of listeners.
 * The client is built with the options from getOption. registerListener adds to the list and, on
 * its first call, registers one forwarding listener with the client, while start and stop drive
 * the client itself.
 */
package com.obdera.accmobile.jijiao.util;

import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @描述：  百度定位帮助类
 */
public class LocationHelper {
    private LocationClient client = null;
    private LocationClientOption option;
    private Context context;
    /** The listeners results go to; one forwarder is registered with the client. */
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set once the forwarder is registered, so later registrations only join the list.
     */
    private boolean forwarding;

    public LocationHelper(Context cxt){
        this.context =cxt;
        client = new LocationClient(cxt);
        client.setLocOption(getOption());
    }

    public  LocationClientOption getOption(){
        if (option==null) {
            option =new LocationClientOption();
            option.setOpenGps(true);//可选，默认false,设置是否使用gps
            option.setAddrType("all");
            option.setCoorType("gcj02");//bd09ll   可选，默认gcj02，设置返回的定位结果坐标系
            option.setScanSpan(0);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
            option.SetIgnoreCacheException(true);
            option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        }
        return option;
    }

    public void registerListener(BDLocationListener listener){
        listeners.add(listener);
        if (!forwarding) {
            forwarding = true;
            client.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // The copy-on-write list lets a listener unregister inside its own callback
                    // without disturbing this loop, which walks a snapshot.
                    for (BDLocationListener target : listeners) {
                        target.onReceiveLocation(location);
                    }
                }
            });
        }
    }

    /**
     * The listener hears no more results.
     */
    public void unregisterListener(BDLocationListener listener){
        // Only drops it from the list; the forwarder stays registered with the client.
        listeners.remove(listener);
    }

    public boolean isGpsEnabled(Context cxt){
        // Checks the system GPS provider through the given context, not the stored one.
        LocationManager locationManager = (LocationManager) cxt.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void start(){
        client.start();
    }

    public void stop(){
        client.stop();
    }

    public void stopLocation(){
        stop();
    }
}
