/*
 * Forwards long presses on images in the web view to the activity's imageLongClick hook, passing
 * the image address from the hit test.
 */
package com.obdera.web;

import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

class ImageLongClickListener implements View.OnLongClickListener {

    final X5JSWebActivity activity;

    ImageLongClickListener(X5JSWebActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View v) {
        WebView.HitTestResult result = activity.webView.getHitTestResult();
        int type = result.getType();
        // Only plain images and images wrapped in links qualify, and an empty extra is ignored.
        if (type == WebView.HitTestResult.IMAGE_TYPE//处理长按保存图片的事件
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
        {
            String extra = result.getExtra();
            if (!TextUtils.isEmpty(extra))
                activity.imageLongClick(extra);

        }
        // Returning false leaves the long click unconsumed, so the view's own long-press handling
        // still runs.
        return false;
    }
}
