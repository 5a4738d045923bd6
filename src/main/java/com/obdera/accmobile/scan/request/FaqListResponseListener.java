/*
 * Turns the FAQ reply into a callback Message. The Message has what -1 when parseFaqs fails.
 * Otherwise it has what 0, the owner's faqs list in obj, and the numeric result code in arg1.
 */
package com.obdera.accmobile.scan.request;

import android.os.Message;

import com.android.volley.Response;
import com.obdera.accmobile.analytics.AppLogger2;

class FaqListResponseListener implements Response.Listener<String> {
    private final FaqListRequest owner;

    FaqListResponseListener(FaqListRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        AppLogger2.info(">>>> ScanFaqGetListRequest 请求答疑结果数据response  = " + response);
        if (owner.callback != null) {
            Message message = Message.obtain();
            // Parsing runs only when a callback exists, so faqs and resultCode keep their old
            // values otherwise.
            if (!owner.parseFaqs(response)) {
                message.what = -1;
            } else {
                message.what = 0;
                // This can be null on success when the first reply held an empty array.
                message.obj = owner.faqs;
                // 服务端返回的结果码（1 或 2）
                message.arg1 = owner.resultCode;
            }

            owner.callback.onResult(message);
        }
    }
}
