package com.obdera.accmobile.faq.ask;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.upload.FaqAskUploader;

import java.util.Map;

/**
 * Sends a question's text only, without voice or images. The handler gets message 1234 with arg1
 * 1 on success or -108 on failure, and the server's message in obj.
 */
public class SubmitTask extends Thread {

    private final FaqAskInfo askInfo;
    private final Handler handler;
    private final Context context;
    private FaqAskUploader textUploader;

    public SubmitTask(FaqAskInfo askInfo, Handler handler, Context context) {
        this.askInfo = askInfo;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        textUploader = new FaqAskUploader(context, askInfo);
        textUploader.setCallback(new UploadCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> response) {
                if ("1".equals(response.get("code"))) {
                    sendResult(1, response.get("msg"));
                } else {
                    sendResult(-108, response.get("msg"));
                }
            }

            @Override
            public void onFailure() {
                sendResult(-108, "提问失败");
            }
        });
        textUploader.execute();
    }

    private void sendResult(int code, String msg) {
        Message message = Message.obtain();
        message.what = 1234;
        message.arg1 = code;
        message.obj = msg;
        handler.sendMessage(message);
    }
}
