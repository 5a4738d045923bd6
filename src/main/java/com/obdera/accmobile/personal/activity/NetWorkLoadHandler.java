package com.obdera.accmobile.personal.activity;

import android.os.Handler;
import android.os.Message;

// 收到消息后让 NetWorkActivity 的 WebView 加载页面
class NetWorkLoadHandler extends Handler {

    // 对外部 Activity 的引用
    final NetWorkActivity activity;

    /**
     * @param activity 上层 NetWorkActivity 实例
     */
    NetWorkLoadHandler(NetWorkActivity activity) {
        this.activity = activity;
    }

    /**
     * Every message, whatever its what value, reloads the speed test URL.
     */
    @Override
    public void handleMessage(Message msg) {
        activity.webView.loadUrl(activity.buildSpeedTestUrl());
    }
}
