/*
 * Loads the QR code image from scanCodeUrl synchronously and stores it in qrBitmap, then either
 * hands off to checkPermissionAndSave or posts failure message 6 to the activity's handler.
 */
package com.obdera.accmobile.personal.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Message;

import com.obdera.accmobile.home.utils.ImageLoader;

class ScanLoadRunnable implements Runnable {
    final ClassGroupingScanActivity activity;

    ScanLoadRunnable(ClassGroupingScanActivity classGroupingScanActivity) {
        this.activity = classGroupingScanActivity;
    }

    @Override
    public void run() {
        try {
            // The load is synchronous, so the running thread waits until a bitmap or null comes
            // back.
            this.activity.qrBitmap = ImageLoader.loadBitmapSync(this.activity.context, this.activity.scanCodeUrl);
            if (this.activity.qrBitmap != null) {
                this.activity.checkPermissionAndSave();
                return;
            }
            // Skip the failure message once the activity is going away
            Activity host = this.activity;
            // isDestroyed needs API 17, so below that level only isFinishing is checked before
            // posting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (host != null && (host.isFinishing() || host.isDestroyed())) {
                    return;
                }
            } else if (host.isFinishing()) {
                return;
            }
            Message message = this.activity.handler.obtainMessage();
            message.what = 6;
            this.activity.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
