package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu map's GeoCoder. There is no search service here: each reverse geocoding
 * reports {@link SearchResult.ERRORNO#RESULT_NOT_FOUND} to the listener, on the main thread.
 */
public class GeoCoder {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener current = listener;
                if (current != null) {
                    current.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(
                            SearchResult.ERRORNO.RESULT_NOT_FOUND, option.location));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
