/*
 * POST body for a scan question. It defers to FaqScanUploader.buildParams, so the params,
 * including time and pkey, are built when the request reads them.
 */
package com.obdera.accmobile.faq.upload;

import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class FaqScanBody extends JsonPostRequest {
    final FaqScanUploader owner;

    FaqScanBody(FaqScanUploader faqScanUploader, String url) {
        super(url);
        this.owner = faqScanUploader;
    }

    @Override
    public Map<String, String> getParamsMap() {
        return this.owner.buildParams();
    }
}
