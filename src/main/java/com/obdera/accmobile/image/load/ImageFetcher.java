package com.obdera.accmobile.image.load;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Loads pictures from the network (through Glide) for code that wants them as a stream.
 */
public class ImageFetcher {

    /**
     * Emits the picture at url as a bitmap, loaded at its own size, once subscribed; the load
     * blocks, so subscribe on a background scheduler. tag only names the load in logs and may be
     * empty.
     */
    public static Observable<Bitmap> loadImageObservable(final String tag, final String url, Context context) {
        final Context appContext = context.getApplicationContext();
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return Glide.with(appContext).load(url).asBitmap()
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            }
        });
    }
}
