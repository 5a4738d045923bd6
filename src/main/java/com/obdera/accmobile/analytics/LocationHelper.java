/*
 * Starts periodic location updates and turns each fix into a reverse-geocode request.
 * startLocation stops any earlier client, destroys any earlier geocoder, resets the report counter
 * and builds new ones. LocationReceiver sends the coordinates of every fix to the geocoder.
 * GeocoderResultListener reads geocodeCount and locationClient from this object and stops the
 * client after a successful result.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class LocationHelper {

    private GeoCoder mGeoCoder;
    LocationClient locationClient;
    private LocationReceiver locationReceiver = new LocationReceiver();
    int geocodeCount = 0;

    public void startLocation(Context context) {
        // Reset before starting, so each call to startLocation can report one location event
        // again.
        geocodeCount = 0;
        //定位服务的客户端。宿主程序在客户端声明此类，并调用，目前只支持在主线程中启动
        if (locationClient != null) locationClient.stop();
        // A new client is made on each call, and the same receiver instance is registered on it.
        locationClient = new LocationClient(context);
        //注册监听函数
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps

        option.setPriority(1); // 设置定位优先级
        option.setIsNeedLocationDescribe(true);// 可选，设置是否需要位置语义化结果
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 设置返回值的坐标类型。
        option.setScanSpan(5000); // 设置定时定位的时间间隔。单位毫秒
        // 设置发起定位请求的间隔时间为5000ms
        option.setAddrType("all");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        //调用此方法开始定位
        locationClient.start();

        // 编码
        // 初始化编码服务器
        if (mGeoCoder != null) mGeoCoder.destroy();
        mGeoCoder = GeoCoder.newInstance();
        // 设置查询结果监听者
        GeocoderResultListener resultListener = new GeocoderResultListener(this);
        mGeoCoder.setOnGetGeoCodeResultListener(resultListener);
    }

    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Double latDouble = location.getLatitude();
            Double lngDouble = location.getLongitude();
            LatLng ptCenter = new LatLng(latDouble, lngDouble);
            // The coordinates use the bd09ll type set on the client option; the geocoder's
            // listener handles the reply.
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().newVersion(1).location(ptCenter));
        }
    }
}
