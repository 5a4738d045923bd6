/*
 * Exposes a method to JavaScript in the phone-binding web view; when the page reports a successful
 * binding, it opens face detection in REGISTER mode and finishes the hosting activity.
 */
package com.obdera.accmobile.facedetect.activity;

import android.webkit.JavascriptInterface;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class BindPhoneJsBridge extends JsBridge {
    final FaceRecognitionPhoneActivity activity;

    BindPhoneJsBridge(FaceRecognitionPhoneActivity activity, X5WebView view) {
        super(view);
        this.activity = activity;
    }

    @JavascriptInterface
    public void bindMobilePhoneSucess() {
        CdelFaceDetectActivity.start(activity, "REGISTER");
        activity.finish();
    }
}
