/*
 * Loads a share thumbnail off the UI thread and hands a 150 by 150 bitmap to its callback on the
 * UI thread. If there is no network, the URL is empty or the load returns null, the bundled video
 * background drawable is decoded instead.
 */
package com.obdera.accmobile.analytics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.webcast.R;

public class ThumbnailLoadTask extends AsyncTask<String, Integer, Bitmap> {
    public interface ThumbnailCallback {
        void onLoaded(Bitmap thumbnail);
    }

    public ThumbnailCallback callback;
    public Activity activity;

    public ThumbnailLoadTask(Activity activity, ThumbnailCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first URL passed to execute is used.
        String imgUrl = params[0];
        Bitmap bitmap = null;
        if (NetworkUtil.isNetworkAvailable(activity) && !TextUtils.isEmpty(imgUrl)) {
            bitmap = ImageLoader.loadBitmapSync(activity, imgUrl);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bgvideo);
        }
        // Scaling ignores the aspect ratio, so a 300 by 200 image is stretched to 150 by 150.
        bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        callback.onLoaded(bitmap);
    }
}
