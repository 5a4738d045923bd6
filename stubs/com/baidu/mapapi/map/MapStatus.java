package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu map's MapStatus: the centre and zoom of a map.
 */
public final class MapStatus {

    /** The point at the centre of the map. */
    public final LatLng target;
    /** Where the centre is on screen. */
    public final Point targetScreen;
    public final float zoom;

    MapStatus(LatLng target, Point targetScreen, float zoom) {
        this.target = target;
        this.targetScreen = targetScreen;
        this.zoom = zoom;
    }
}
