/*
 * Activity helpers: one starts an intent and can finish the calling activity, and one wraps
 * ImageSaver in an Observable.
 */
package com.obdera.accmobile.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.obdera.baseui.activity.BaseActivity;

import io.reactivex.Observable;

public class ActivityUtils {

    /**
     * Returns a cold Observable: nothing is downloaded until it is subscribed, then the work runs
     * on the io scheduler and emits the saved file path.
     */
    public static Observable<String> loadImageObservable(String dirName, String url, Context context) {
        return Observable.create(new ImageSaver(url, context, dirName))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public static void startActivitySafely(Context context, Intent intent, boolean finish) {
        // A null intent or context is ignored without any error.
        if (intent == null || context == null) {
            return;
        }
        try {
            context.startActivity(intent);

            // The caller is finished only after startActivity returns; an
            // ActivityNotFoundException skips the finish, so the current screen stays open.
            if (finish) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).finish();
                } else if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
