package com.obdera.accmobile.faq.upload;

import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class FaqUploadBody extends JsonPostRequest {
    final FaqAskUploader uploader;

    FaqUploadBody(FaqAskUploader uploader, String url) {
        super(url);
        this.uploader = uploader;
    }

    @Override
    public Map<String, String> getParamsMap() {
        // Params are built when the request asks for them, from the uploader's uploadUrlType.
        return uploader.urlBuilder.buildParams(uploader.uploadUrlType);
    }
}
