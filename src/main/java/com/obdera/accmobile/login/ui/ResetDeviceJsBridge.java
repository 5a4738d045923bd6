/*
 * Exposes two methods to the page in the reset-device web view. When the page reports that a
 * device was cleared, clearDeviceSucess posts an EventBus event tagged from the activity's fromTag
 * and closes the activity. When the page asks for face detection with a phone number,
 * faceDetectChangeDevice starts the face-detect activity for a result and tracks the click.
 */
package com.obdera.accmobile.login.ui;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.facedetect.activity.CdelFaceDetectActivity;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.simple.eventbus.EventBus;

/**
 * js 相关交互接口
 */
class ResetDeviceJsBridge extends JsBridge {

    final LoginResetDeviceActivity activity;


    ResetDeviceJsBridge(LoginResetDeviceActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    /***
     * 清除设备成功 关闭页面
     */
    @JavascriptInterface
    public void clearDeviceSucess() {
        String eventTag;
        // A fromTag of 0 picks the phone-number tag, 111 picks the account tag, and any other
        // value, such as 5, picks the bind tag.
        switch (activity.fromTag) {
            case 0:
                eventTag = "EVENT_TAG_RESET_DEVICE_LOGIN_PHONE_NUM";
                break;
            case 111:
                eventTag = "EVENT_TAG_RESET_DEVICE_LOGIN_ACCOUNT";
                break;
            default:
                eventTag = "EVENT_TAG_RESET_DEVICE_LOGIN_BIND";
                break;
        }
        if (!TextUtils.isEmpty(eventTag)) {
            EventBus.getDefault().post("解除设备成功", eventTag);
        }
        activity.finish();
    }

    /***
     * 人脸识别 --- 临时换绑设备
     */
    @JavascriptInterface
    public void faceDetectChangeDevice(String phone) {
        // A null or empty phone does nothing, so no face detection starts and no event is tracked.
        if (!TextUtils.isEmpty(phone)) {
            CdelFaceDetectActivity.startForResult(activity, "DETECT", 1, phone);
            EventTracker.trackAppEvent("点击-人脸识别（临时）");
        }
    }

}
