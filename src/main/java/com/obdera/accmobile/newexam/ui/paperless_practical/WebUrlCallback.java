/*
 * Receives the page-address response for the request started by loadPageData and loads that
 * address into the host's web view. A failed response sends the host to its error state. A
 * successful response with a null or empty list does nothing, so the page stays blank.
 */
package com.obdera.accmobile.newexam.ui.paperless_practical;

import com.obdera.accmobile.newexam.entity.CommonWebBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

import java.util.List;

class WebUrlCallback implements DataCallback {
    final PaperLessAndPracticalActivity host;

    WebUrlCallback(PaperLessAndPracticalActivity activity) {
        this.host = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (!response.getSuccess()) {
            this.host.showError();
        } else {
            List list = response.getData();
            // Only the first entry is used, and its url becomes the page address.
            if (list != null && list.size() > 0) {
                String url = ((CommonWebBean) list.get(0)).getUrl();
                Logger.debug(this.host.tag, "practical web url: " + url);
                if ("A10006".equals(this.host.fromPage)) {
                    this.host.webView.loadUrl(url);
                } else {
                    this.host.webView.loadUrl(url);
                    // Pages with tags other than A10006 get an exam bridge registered after the
                    // load, in addition to the one added in findViews.
                    PaperLessAndPracticalActivity.ExamJsBridge examJsBridge = this.host.new ExamJsBridge();
                    this.host.webView.addJavascriptInterface(examJsBridge, "exam");
                }
            }

        }
    }
}
