/*
 * Downloads one bottom-menu item's normal and selected icons on a worker thread and caches each
 * icon that loads under the item's sort index. When both icons load, it posts a
 * MainBottomIconUpdater to the UI thread to restyle the tab.
 */
package com.obdera.accmobile.app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.home.entity.BtmConcrolBean;
import com.obdera.accmobile.home.utils.ImageLoader;

class BottomImageLoadThread extends Thread {
    final MainActivity activity;
    final BtmConcrolBean bean;
    final TextView textView;
    final ImageView imageView;
    final LinearLayout layout;

    BottomImageLoadThread(MainActivity activity,
                          BtmConcrolBean bean, TextView textView, ImageView imageView, LinearLayout layout) {
        this.activity = activity;
        this.bean = bean;
        this.textView = textView;
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public void run() {
        // Both loads block this thread, which is why the work runs off the UI thread.
        Bitmap nmlBitmap = ImageLoader.loadBitmapSync(activity, bean.getImg()
                .trim());
        Bitmap selectBitmap = ImageLoader.loadBitmapSync(activity, bean
                .getSelimg().trim());

        if (nmlBitmap != null) {
            // The boolean marks which variant is stored: true for the normal icon, false for the
            // selected one.
            ImageLoader.saveBottomImage(activity, nmlBitmap, bean.getSort(), true);
        }
        if (selectBitmap != null) {
            ImageLoader.saveBottomImage(activity, selectBitmap, bean.getSort(), false);
        }

        if (nmlBitmap != null && selectBitmap != null) {
            // Views may only change on the UI thread. If either bitmap failed, the tab keeps its
            // current look.
            activity.runOnUiThread(new MainBottomIconUpdater(this, nmlBitmap, selectBitmap));
        }
    }
}
