/*
 * Hands a message's payload to the chat page's callJs on the thread this handler's Looper belongs
 * to.
 */
package com.obdera.accmobile.shopping.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class CallJsHandler extends Handler {
    final ChatWebActivity activity;

    CallJsHandler(ChatWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        // The Bundle must carry the keys json and name, and name holds the file path passed to
        // callJs.
        String json = b.getString("json");
        String filePath = b.getString("name");
        activity.callJs(json, filePath);
    }
}
