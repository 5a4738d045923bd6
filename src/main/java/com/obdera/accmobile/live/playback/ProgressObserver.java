/*
 * Receives the JSON text of a video progress response and copies its show flags and progress into
 * the videos of a shared list of parts. It parses the text with Gson and, if the response reports
 * success, passes it to ReplayDataManager.applyProgress for each non-null part before redrawing
 * the adapter. Subscription, error and completion events do nothing, so a failed request leaves
 * the list unchanged.
 */
package com.obdera.accmobile.live.playback;

import android.text.TextUtils;

import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.live.adapter.VideoExpandableAdapter;
import com.obdera.accmobile.newliving.entity.NewLiveListProgress;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class ProgressObserver implements Observer<String> {
    final ReplayDataManager manager;
    final VideoExpandableAdapter adapter;
    /**
     * Raw type; onNext casts it to a list of VideoPart and changes the videos inside those parts
     * in place rather than building a new list.
     */
    final ArrayList list;

    ProgressObserver(ReplayDataManager manager, ArrayList list, VideoExpandableAdapter adapter) {
        this.manager = manager;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        
    }

    @Override
    public void onNext(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (list != null && adapter != null) {
                NewLiveListProgress progress = new Gson().fromJson(s, NewLiveListProgress.class);
                // An unsuccessful response returns before touching the list, so the adapter is not
                // redrawn.
                if (!progress.isSuccess()) {
                    return;
                }

                for (VideoPart videoPart : (ArrayList<VideoPart>) list) {
                    if (videoPart != null) {
                        manager.applyProgress(progress, videoPart);
                    }
                }

                // Called once after every part has been updated, not once per part.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        
    }

    @Override
    public void onComplete() {
        
    }
}
