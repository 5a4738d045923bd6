package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu map's BaiduMap, the controller of a {@link MapView}. Nothing is drawn: it
 * keeps the centre and zoom it is given, and reports no touches or moves to its listeners.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    /** Receives touches on the map. */
    public interface OnMapTouchListener {

        void onTouch(MotionEvent event);
    }

    /** Receives changes of the map's centre and zoom. */
    public interface OnMapStatusChangeListener {

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 12f;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, new Point(view.getWidth() / 2, view.getHeight() / 2), zoom);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
    }

    /** Removes the overlays; there are none. */
    public void clear() {
    }
}
