/*
 * Turns the JSON trace response for one video into an array of segment strings for the listener.
 * The text is parsed with Gson, and on success the result's seationTime field is split on commas
 * and passed to onFilesLoaded. An unsuccessful response, an empty field or a stream error ends
 * with onComplete instead. An empty response string returns without calling the listener at all.
 */
package com.obdera.accmobile.live.playback;

import android.text.TextUtils;

import com.obdera.accmobile.live.callback.OnFilesLoadedListener;
import com.obdera.accmobile.newliving.entity.QueryTraceResult;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class TraceResultObserver implements Observer<String> {
    final OnFilesLoadedListener callback;
    final ReplayDataManager manager;

    TraceResultObserver(ReplayDataManager manager, OnFilesLoadedListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        
    }

    @Override
    public void onNext(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }

        QueryTraceResult result = new Gson()
                .fromJson(s, QueryTraceResult.class);
        if (!result.isSuccess()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        String seationTime =
                result.getResult()
                .getSeationTime();

        if (TextUtils.isEmpty(seationTime)) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        // Example: "10,20,30" gives three entries, while a value made only of commas splits into
        // an empty array and takes the onComplete branch.
        String[] seationTimeArray = seationTime.split(",");
        if (seationTime != null && seationTimeArray.length > 0) {
            if (callback != null) {
                callback.onFilesLoaded(seationTimeArray);
            }
        } else {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Network or parse failures still finish a non-null listener, so it is not left waiting.
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onComplete() {
        
    }
}
