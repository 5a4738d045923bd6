/*
 * POST body for exam questions. Its params come from the owning FaqAskUploader's builder, using
 * that uploader's uploadUrlType at the moment the request reads them.
 */
package com.obdera.accmobile.faq.upload;

import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class FaqExamUploadBody extends JsonPostRequest {
    final FaqAskUploader uploader;

    FaqExamUploadBody(FaqAskUploader uploader, String url) {
        super(url);
        this.uploader = uploader;
    }

    @Override
    public Map<String, String> getParamsMap() {
        return uploader.urlBuilder.buildParams(uploader.uploadUrlType);
    }
}
